package com.dralatec.traceback;

/**
 * Set by the app through {@link DralatecTraceback#setConnectorStatusListener(ConnectorStatusListener)}.
 */
public interface ConnectorStatusListener {
}
