/*
 * A do-nothing task passed as the callback of the follow-up connector load; its stored owner is
 * never read.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class EmptyCallbackTask extends SafeRunnable {
    private InitCallbackTask owner;

    EmptyCallbackTask(InitCallbackTask task) {
        this.owner = task;
    }

    @Override
    public final void safeRun() {
    }
}
