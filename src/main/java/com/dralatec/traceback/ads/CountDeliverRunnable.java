/*
 * Runs on the main thread to give a row count, worked out by CountNotifyRunnable on the storage
 * handler thread, to that runnable's CountCallback.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * <p/>
 * Hands the counted events to the callback.
 */
final class CountDeliverRunnable extends SafeRunnable {
    
    private CountNotifyRunnable outer;

    private int count;

    CountDeliverRunnable(CountNotifyRunnable outer, int count) {
        super();
        this.outer = outer;
        this.count = count;
    }

    @Override
    public final void safeRun() {
		this.outer.callback.onCount(this.count);
    }
}
