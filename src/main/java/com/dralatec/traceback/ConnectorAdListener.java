package com.dralatec.traceback;

import com.dralatec.traceback.ads.AbstractAdConnector;

/**
 * Base class of a connector's ad listeners; add them with {@link IDralatecConnector#addAdListener}.
 */
public abstract class ConnectorAdListener extends AbstractAdConnector {
    protected ConnectorAdListener(DralatecConnector connector) {
        super(connector);
    }
}
