package com.dralatec.traceback;

/**
 * Set by the app through {@link DralatecTraceback#setConnectorStatusListener(ConnectorStatusListener)}.
 */
public interface ConnectorStatusListener {
    // event is the connector's last event (READY, INITIALIZE) or null; errorCode is its last
    // error (a ConnectorState.ErrorCode value) or 0.
    void onConnectorStatusChanged(String connectorId, String event, int errorCode);
}
