package com.dralatec.traceback.ads;

import com.dralatec.traceback.OnValueReceivedListener;

final class StoreCallback implements KeevaStore.FreshCallback {

    final AppInfo owner;
    private String fullKey;
    private OnValueReceivedListener listener;
    private String storeKey;

    StoreCallback(AppInfo appInfo, String fullKey, String storeKey, OnValueReceivedListener listener) {
        owner = appInfo;
        this.fullKey = fullKey;
        this.storeKey = storeKey;
        this.listener = listener;
    }

    @Override
    public final void onFreshChecked(boolean fresh) {
        synchronized (this) {
            if (!owner.checked) {
                owner.fresh = fresh;
                owner.checked = true;
            }
        }
        if (SyncManager.getInstance().isAutoReport() && owner.fresh) {
            AdIdUtils.executeTask(new FetchTask(this), fullKey, storeKey, listener);
        }
    }
}
