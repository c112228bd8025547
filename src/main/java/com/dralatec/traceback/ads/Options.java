/*
 * Connector services a script can reach: the log tag, the settings chain, the loader and
 * dispatcher, the call sink and named handlers, the connector, the Android context and agent, the
 * current JSON, event expanders, and a way to run work on the connector's thread.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.ConnectorEventExpander;
import com.dralatec.traceback.DralatecConnector;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.SafeRunnable;

import org.json.JSONObject;

/**
 * What a script sees of the connector that runs it ({@link AdEventConnector}).
 */
public interface Options {
    String getLogTag();

    DefinitionChain getSettings();

    ScriptBridge getLoader();

    FunctionDispatcher getDelegate();

    CallSink getCallbackListener();

    ActionCallback findHandler(String name);

    DralatecConnector getConnector();

    Context getContext();

    IAgent getAgent();

    JSONObject getCurrentJson();

    void runOnConnectorThread(SafeRunnable runnable);

    void addEventExpander(ConnectorEventExpander expander);
}
