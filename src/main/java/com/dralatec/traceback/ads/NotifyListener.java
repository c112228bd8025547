/*
 * Runnable, posted to the main thread by FetchTask, that hands a newly stored key and value to the
 * caller's listener.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.OnValueReceivedListener;
import com.dralatec.traceback.SafeRunnable;

final class NotifyListener extends SafeRunnable {

    private String value;
    private String key;
    private OnValueReceivedListener listener;
    @SuppressWarnings("unused")
	private FetchTask task;

    NotifyListener(FetchTask task, OnValueReceivedListener listener, String key, String value) {
        this.task = task;
        this.listener = listener;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void safeRun() {
        // The key is the store key, not the full request key.
        listener.onValueReceived(key, value);
    }
}
