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
    ResumeCallback(LoadTask loadTask, EventListener callback,
                   DataLoader.Provider provider) {
        this.loadTask = loadTask;
        this.callback = callback;
        this.provider = provider;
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
