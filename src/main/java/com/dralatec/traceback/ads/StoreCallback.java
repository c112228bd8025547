/*
 * Receives the result of a stale check. When auto-report is enabled and the owner is marked stale,
 * it starts a FetchTask with fullKey, storeKey and listener.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.OnValueReceivedListener;

final class StoreCallback implements KeevaStore.StaleCallback {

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
    public final void onStaleChecked(boolean stale) {
        synchronized (this) {
            // Only the first result is recorded on the owner. If the first check reports false and
            // a later one true, stale stays false and no fetch starts.
            if (!owner.checked) {
                owner.stale = stale;
                owner.checked = true;
            }
        }
        if (SyncManager.getInstance().isAutoReport() && owner.stale) {
            AdIdUtils.executeTask(new FetchTask(this), fullKey, storeKey, listener);
        }
    }
}
