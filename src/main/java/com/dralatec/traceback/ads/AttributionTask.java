/*
 * Wraps one call to AdjustTracker.checkAttribution for a stored tracker and listener as a
 * SafeRunnable, so the attribution check can be queued and run later.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class AttributionTask extends SafeRunnable {
    private AdjustTracker tracker;
    private ResultListener listener;

    AttributionTask(final AdjustTracker tracker, final ResultListener listener) {
        this.tracker = tracker;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        AdjustTracker.checkAttribution(tracker, listener);
    }
}
