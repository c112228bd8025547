package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class SuccessRunnable extends SafeRunnable {
    private LoadTask loadTask;
    private EventListener callback;
    private EventRecord response;

    /**
     * Constructor of runnable
     */
    SuccessRunnable(LoadTask localLoadTask, EventListener localCallback, EventRecord
            localResponse) {
        loadTask = localLoadTask;
        callback = localCallback;
        response = localResponse;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void safeRun() throws Exception {
        callback.onEvent(response);
    }
}
