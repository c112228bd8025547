/*
 * Runs the first connector load: it stores the sync manager's pending keys as the manager's
 * disabled names, then loads connectors using those names, the registry's registered names and the
 * caller's callback. Afterwards it queues an InitCallbackTask on the sync manager.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

final class ConnectorInitTask extends SafeRunnable {
    final ConnectorManager manager;
    final Context context;
    private Runnable callback;

    ConnectorInitTask(ConnectorManager manager, Context ctx, Runnable callback) {
        this.manager = manager;
        this.context = ctx;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        this.manager.setDisabledConnectorNames(SyncManager.getInstance().getPendingKeys());
        this.manager.loadConnectors(
                this.context,
                this.manager.getDisabledConnectorNames(),
                ProviderRegistry.getRegisteredNames(),
                callback
        );
        // The follow-up task is given this object so it can reach the manager and context through
        // the package-visible fields.
        SyncManager.getInstance().addTask(new InitCallbackTask(this));
    }
}
