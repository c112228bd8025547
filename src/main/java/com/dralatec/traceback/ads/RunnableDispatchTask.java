/*
 * Last hop of a scheduled run: it posts the original runnable, found through HandlerPostTask and
 * ScheduledRunTask, to the main thread.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class RunnableDispatchTask extends SafeRunnable {
    private HandlerPostTask outerTask;

    RunnableDispatchTask(HandlerPostTask postTask) {
        this.outerTask = postTask;
    }

    @Override
    public final void safeRun() {
        ThreadHelper.postToMainThread(this.outerTask.outer.runnable);
    }
}
