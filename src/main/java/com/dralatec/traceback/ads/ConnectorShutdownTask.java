/*
 * Wraps the shutdown of a single connector as a SafeRunnable; only the connector is used when it
 * runs, and the stored manager is never read.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IConnector;
import com.dralatec.traceback.SafeRunnable;

final class ConnectorShutdownTask extends SafeRunnable {
    private IConnector connector;
    private ConnectorManager manager;

    ConnectorShutdownTask(ConnectorManager connectorManager,
            IConnector target) {
        this.manager = connectorManager;
        this.connector = target;
    }

    @Override
    public final void safeRun() {
        this.connector.shutdown();
    }
}
