/*
 * Connector that turns a TraceConfig into listeners. On initialize it first loads the optional
 * web-view script pair. It then registers one AdEventConnector for each section whose definition
 * reports not enabled, handing it that section's DefinitionChain plus the shared dispatcher,
 * bridge and rules. Names and version bounds come from the config, while SDK versions come from
 * the bridge.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.DralatecConnector;

public final class ConnectorImpl extends DralatecConnector {
    private TraceConfig info;
    private FunctionDispatcher registry;
    private ScriptBridge bridge;

    public ConnectorImpl(Context context, TraceConfig info, IAgent agent, FunctionDispatcher registry, ScriptBridge bridge) {
        super(context, agent);
        this.info = info;
        this.registry = registry;
        this.bridge = bridge;
    }

    @Override
    public final void initialize() {
        // Without settings no script is loaded; when present, the pair's two strings are passed
        // after a null first argument.
        StringPair code = info.getSettings();
        if (code != null) {
            loadWebViewJs(null, code.getPrimary(), code.getSecondary());
        }

        for (String key : info.getSections().keySet()) {
            ServiceConfig definition = info.getSections().get(key);

            if (!definition.isEnabled()) {
                DefinitionChain chain = buildChain(definition);
                addAdListener(new AdEventConnector(this, registry, bridge, chain, info.getRules()));
            }
        }
    }

    private DefinitionChain buildChain(ServiceConfig definition) {
        if (definition != null) {
            // The label is used as a key back into the same sections map, so a section names its
            // parent. Recursion stops when the lookup returns null, and that null becomes the
            // root's parent.
            ServiceConfig parentDef = info.getSections().get(definition.getLabel());
            return new DefinitionChain(definition, buildChain(parentDef));
        }

        return null;
    }

    @Override
    public final String getConnectorName() {
        return info.getConnectorName();
    }

    @Override
    public final String getConnectorDisplayName() {
        return info.getConnectorDisplayName();
    }

    @Override
    public final String getConnectorVersion() {
        return info.getConnectorVersion();
    }

    /**
     * SDK versions are read from the script bridge, not from the config.
     */
    @Override
    public final String getSdkVersion() {
        return bridge.getSdkVersion();
    }

    @Override
    public final String getFullSdkVersion() {
        return bridge.getFullSdkVersion();
    }

    @Override
    public final String getMinSdkVersion() {
        return info.getMinSdkVersion();
    }

    @Override
    public final String getMaxSdkVersion() {
        return info.getMaxSdkVersion();
    }

    @Override
    public final String getMinAgentVersion() {
        return null;
    }
}
