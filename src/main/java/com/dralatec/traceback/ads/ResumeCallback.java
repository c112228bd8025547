package com.dralatec.traceback.ads;

/**
 * Stops listening on the receiver and runs the load of a {@code LoadTask} again.
 */
final class ResumeCallback implements CompletionListener {
    private LoadTask loadTask;
    private EventListener callback;
    private DataLoader.Provider provider;

    /**
     * Constructor of resume callback
     */
    ResumeCallback(LoadTask localLoadTask, EventListener localCallback,
                   DataLoader.Provider localProvider) {
        loadTask = localLoadTask;
        callback = localCallback;
        provider = localProvider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onComplete() {
        loadTask.loader.getStorage().removeListener(this);
        loadTask.loader.execute(callback, provider);
    }
}
