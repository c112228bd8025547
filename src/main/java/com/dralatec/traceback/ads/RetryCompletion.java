/*
 * Registered with the loader's storage when a fetch cannot proceed while disconnected. On
 * completion it unregisters itself and restarts the stale check with a new StoreCallback, which
 * may start another FetchTask.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.OnValueReceivedListener;

final class RetryCompletion implements CompletionListener {

    private String fullKey;
    private OnValueReceivedListener listener;
    private FetchTask task;
    private String storeKey;

    RetryCompletion(FetchTask task, String fullKey, String storeKey, OnValueReceivedListener listener) {
        this.task = task;
        this.fullKey = fullKey;
        this.storeKey = storeKey;
        this.listener = listener;
    }

    @Override
    public final void onComplete() {
        // Removes itself first, so one registration triggers at most one restart.
        task.callback.owner.loader.getStorage().removeListener(this);
        task.callback.owner.store.checkStaleAsync(storeKey, 
        		SyncManager.getInstance().getCacheTimeout(), 
                new StoreCallback(task.callback.owner,fullKey, storeKey, listener));
    }

}
