/*
 * Wraps a Runnable as a SafeRunnable whose safeRun simply runs the wrapped task.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class MainThreadTask extends SafeRunnable {

    private Runnable task;

    private TouchMonitor owner;

    MainThreadTask(TouchMonitor owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void safeRun() {
        task.run();
    }
}
