/*
 * Delivers a successful EventRecord to the listener on the main thread; LoadTask posts it after
 * logging the response body.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class SuccessRunnable extends SafeRunnable {
    private LoadTask loadTask;
    private EventListener callback;
    private EventRecord response;

    /**
     * Constructor of runnable
     */
    SuccessRunnable(LoadTask loadTask, EventListener callback, EventRecord
            response) {
        this.loadTask = loadTask;
        this.callback = callback;
        this.response = response;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void safeRun() throws Exception {
        // Uses the one-argument onEvent, with no message, unlike the failure paths.
        callback.onEvent(response);
    }
}
