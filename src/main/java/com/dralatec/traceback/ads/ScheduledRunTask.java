/*
 * Starts a three-hop relay for one runnable: posted to the main thread, then to the agent's
 * connector handler, then back to the main thread. Both fields are package-visible so the later
 * hops can read them.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class ScheduledRunTask extends SafeRunnable {
    final Runnable runnable;
    final ConnectorManager manager;

    ScheduledRunTask(ConnectorManager connectorManager, Runnable target) {
        this.manager = connectorManager;
        this.runnable = target;
    }

    @Override
    public final void safeRun() {
        ThreadHelper.postToMainThread(new HandlerPostTask(this));
    }
}
