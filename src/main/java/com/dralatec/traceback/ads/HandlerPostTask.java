/*
 * Second hop of a scheduled run: it posts a RunnableDispatchTask to the agent's connector handler,
 * reaching the manager through its outer task.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class HandlerPostTask extends SafeRunnable {
    final ScheduledRunTask outer;

    HandlerPostTask(ScheduledRunTask scheduledRunTask) {
        this.outer = scheduledRunTask;
    }

    @Override
    public final void safeRun() {
        this.outer.manager.getAgent().getConnectorHandler().post(new RunnableDispatchTask(this));
    }
}
