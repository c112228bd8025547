package com.dralatec.traceback;

/**
 * A connector the SDK loads by class name; the class needs a (Context, IAgent) constructor.
 */
public interface IConnector {
    void initialize();

    void shutdown();

    String getConnectorName();

    String getConnectorDisplayName();

    String getConnectorVersion();

    String getSdkVersion();

    String getMinSdkVersion();

    String getMaxSdkVersion();

    String getMinAgentVersion();
}
