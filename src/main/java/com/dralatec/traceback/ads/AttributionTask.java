package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class AttributionTask extends SafeRunnable {
    private AttributionTracker tracker;
    private ResultListener listener;

    AttributionTask(final AttributionTracker tracker, final ResultListener listener) {
        this.tracker = tracker;
        this.listener = listener;
    }

    @Override
    public final void safeRun() {
        AttributionTracker.checkAttribution(tracker, listener);
    }
}
