package com.dralatec.traceback.ads;

import com.dralatec.traceback.OnValueReceivedListener;

final class RetryCompletion implements CompletionListener {

    private String fullKey;
    private OnValueReceivedListener listener;
    private FetchTask task;
    private String storeKey;

    RetryCompletion(FetchTask t, String fullKey, String storeKey, OnValueReceivedListener l) {
        this.task = t;
        this.fullKey = fullKey;
        this.storeKey = storeKey;
        this.listener = l;
    }

    @Override
    public final void onComplete() {
        task.callback.owner.loader.getStorage().removeListener(this);
        task.callback.owner.store.checkFreshAsync(storeKey, 
        		SyncManager.getInstance().getCacheTimeout(), 
                new StoreCallback(task.callback.owner,fullKey, storeKey, listener));
    }

}
