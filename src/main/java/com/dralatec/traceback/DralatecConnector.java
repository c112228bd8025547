/*
 * Base of the connectors; it passes the context and agent straight to AbstractConnector.
 */
package com.dralatec.traceback;

import android.content.Context;

import com.dralatec.traceback.ads.AbstractConnector;

/**
 * Base class of the connectors.
 */
public abstract class DralatecConnector extends AbstractConnector {
    protected DralatecConnector(Context context, IAgent agent) {
        super(context, agent);
    }
}
