package com.dralatec.traceback.ads;

import com.dralatec.traceback.OnValueReceivedListener;
import com.dralatec.traceback.SafeRunnable;

final class NotifyListener extends SafeRunnable {

    private String value;
    private String key;
    private OnValueReceivedListener listener;
    @SuppressWarnings("unused")
	private FetchTask task;

    NotifyListener(FetchTask t, OnValueReceivedListener l, String k, String v) {
        this.task = t;
        this.listener = l;
        this.key = k;
        this.value = v;
    }

    @Override
    public final void safeRun() {
        listener.onValueReceived(key, value);
    }
}
