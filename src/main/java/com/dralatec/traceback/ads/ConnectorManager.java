package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.IConnector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads and runs the connectors. For each network id it loads the plug-in connector class of
 * that id and, for each SDK integration of the network found in the app, installs the connector
 * the server defines for it. Loading and installing run on the background thread, the checks
 * (versions, the server's list of disabled connectors) on the main thread, and initialization
 * on the connector thread.
 */
final class ConnectorManager {

    // The version of this SDK, which a connector's minimum agent version is checked against.
    static final String AGENT_VERSION = "1.0.0";
    // A plug-in connector class is CONNECTOR_PACKAGE + "." + the capitalized id + CONNECTOR_SUFFIX.
    static final String CONNECTOR_PACKAGE = "com.dralatec.traceback.connectors";
    static final String CONNECTOR_SUFFIX = "Connector";
    static final String KEY_CONNECTORS = "connectors";
    static final String KEY_CONNECTOR_STATES = "connector_states";
    static final String KEY_CONNECTOR_ERRORS = "connector_errors";
    static final String KEY_VERSION = "version";
    static final String KEY_SDK_VERSION = "sdk_version";

    // Connector name -> the id it was loaded for.
    final Map<String, String> connectorIds = Collections.synchronizedMap(new HashMap<String, String>());
    // The agent, which owns the connector thread.
    final AgentImpl agent;
    // The connectors whose initialization was posted; they are shut down with the manager.
    final List<IConnector> startedConnectors = new CopyOnWriteArrayList<IConnector>();

    private AppInfo dataStore;
    private boolean validateVersions;
    private AdEventRouter adEventSender;
    private FunctionDispatcher functions = new FunctionDispatcher();
    private Scope globals = new Scope(new HashMap<String, Object>(), null, true);
    private Collection<AdapterSpec> loadedSpecs = Collections.synchronizedSet(new HashSet<AdapterSpec>());
    // Connector name -> what the report tells of it.
    private Map<String, JSONObject> connectorData = Collections.synchronizedMap(new HashMap<String, JSONObject>());
    private Map<String, ConnectorState> connectorStates = Collections.synchronizedMap(new HashMap<String, ConnectorState>());
    // Id -> last error code of the connector (0 when there is none).
    private Map<String, Integer> stateStore = Collections.synchronizedMap(new HashMap<String, Integer>());
    // Id -> root cause of a failed load.
    private Map<String, String> errorMessages = Collections.synchronizedMap(new HashMap<String, String>());
    // The names of the connectors the server disables: these are checked but not initialized.
    private List<String> disabledConnectorNames = new ArrayList<String>();

    ConnectorManager(Context context, EventDispatcher dispatcher, AppInfo dataStore, boolean validateVersions) {
        this.dataStore = dataStore;
        this.validateVersions = validateVersions;
        this.agent = new AgentImpl(this, context, dataStore);
        this.adEventSender = new AdEventRouter(context, agent.getConnectorHandler(), dispatcher);
    }

    // Loads the connectors now and again when the server's settings are in, then runs callback
    // on the main thread.
    final void start(Context context, Runnable callback) {
        ThreadHelper.postToBackground(new ConnectorInitTask(this, context, callback));
    }

    final void shutdown() {
        for (IConnector connector : startedConnectors) {
            agent.getConnectorHandler().post(new ConnectorShutdownTask(this, connector));
        }
        startedConnectors.clear();
    }

    final AdEventRouter getAdEventSender() {
        return adEventSender;
    }

    final IAgent getAgent() {
        return agent;
    }

    final FunctionDispatcher getFunctions() {
        return functions;
    }

    final Scope getGlobals() {
        return globals;
    }

    final Collection<AdapterSpec> getLoadedSpecs() {
        return loadedSpecs;
    }

    final Map<String, JSONObject> getConnectorData() {
        return connectorData;
    }

    final Map<String, ConnectorState> getConnectorStates() {
        return connectorStates;
    }

    final Map<String, Integer> getStateStore() {
        return stateStore;
    }

    final Map<String, String> getErrorMessages() {
        return errorMessages;
    }

    final synchronized List<String> getDisabledConnectorNames() {
        return disabledConnectorNames;
    }

    final synchronized void setDisabledConnectorNames(List<String> disabledNames) {
        disabledConnectorNames = disabledNames;
    }

    // For each id: its plug-in connector class and the server's connector of each SDK
    // integration found (the stored definition now, a fresher one when it comes).
    final void loadConnectors(Context context, List names, List ids, Runnable callback) {
        for (Object item : ids) {
            String id = (String) item;
            String className = CONNECTOR_PACKAGE + "." + Character.toUpperCase(id.charAt(0)) + id.substring(1) + CONNECTOR_SUFFIX;
            ThreadHelper.postToBackground(new ConnectorLoadTask(this, className, context, names, id));
            if (ProviderRegistry.isSupported(id)) {
                for (AdapterSpec spec : ProviderRegistry.getAvailableProviders(id)) {
                    NetworkDescriptor.NameValuePair descriptor = spec.getConfig();
                    if (descriptor != null) {
                        String specName = spec.getClass().getName();
                        String definition = dataStore.getValue(descriptor, new ConnectorValueListener(this, context, names, id, specName, spec));
                        ThreadHelper.postToBackground(new ConnectorStartTask(this, context, names, id, specName, spec, definition));
                    }
                }
            }
        }
        // Runs after the tasks above, the checks they post and the initializations those post.
        ThreadHelper.postToBackground(new ScheduledRunTask(this, callback));
    }

    final void installConnector(Context context, List names, String id, String specName, AdapterSpec spec, String definition, String origin) {
        ThreadHelper.postToBackground(new ConnectorInstallTask(this, definition, spec, id, origin, context, names, specName));
    }

    // True when a connector loaded for the id is running already.
    final boolean checkConnector(Context context, List names, String id, String className) {
        for (IConnector connector : startedConnectors) {
            if (id.equals(connectorIds.get(connector.getConnectorName()))) {
                return true;
            }
        }
        return false;
    }

    final void initConnector(IConnector connector, String id, List names, Context context, String message) {
        ConnectorState state = new ConnectorState(id, stateStore);
        connectorStates.put(id, state);
        ThreadHelper.postToMainThread(new ConnectorSetupRunnable(this, connector, id, state, names, context, message));
    }

    // The ids the named connectors were loaded for.
    final List<String> resolveNames(List names) {
        List<String> ids = new ArrayList<String>();
        for (Object name : names) {
            String id = connectorIds.get(name);
            if (id != null && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    // Applies the server's list to the running connectors: those it disables are shut down.
    final void shutDownDisabledConnectors(List names) {
        for (IConnector connector : startedConnectors) {
            if (names.contains(connector.getConnectorName())) {
                startedConnectors.remove(connector);
                agent.getConnectorHandler().post(new ConnectorShutdownTask(this, connector));
            }
        }
    }

    final JSONObject getDataJson() {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put(KEY_CONNECTORS, copy(connectorData));
        return new JSONObject(data);
    }

    final JSONObject getStatusJson() {
        Map<String, Object> status = new HashMap<String, Object>();
        status.put(KEY_CONNECTOR_STATES, copy(stateStore));
        status.put(KEY_CONNECTOR_ERRORS, copy(errorMessages));
        return new JSONObject(status);
    }

    private static JSONObject copy(Map<String, ?> values) {
        synchronized (values) {
            return new JSONObject(values);
        }
    }

    static JSONObject describeConnector(IConnector connector) throws JSONException {
        JSONObject description = new JSONObject();
        description.put(KEY_VERSION, connector.getConnectorVersion());
        description.put(KEY_SDK_VERSION, connector.getSdkVersion());
        return description;
    }

    static String getAgentVersion() {
        return AGENT_VERSION;
    }

    // The SDK's version must lie within the connector's minimum and maximum, where it gives them.
    final boolean isSdkVersionSupported(IConnector connector, String version) {
        if (!validateVersions) {
            return true;
        }
        String min = connector.getMinSdkVersion();
        String max = connector.getMaxSdkVersion();
        if (TextUtils.isEmpty(version)) {
            return TextUtils.isEmpty(min) && TextUtils.isEmpty(max);
        }
        return (TextUtils.isEmpty(min) || compareVersions(version, min) >= 0)
                && (TextUtils.isEmpty(max) || compareVersions(version, max) <= 0);
    }

    final boolean isAgentVersionSupported(IConnector connector) {
        String min = connector.getMinAgentVersion();
        return !validateVersions || TextUtils.isEmpty(min) || compareVersions(AGENT_VERSION, min) >= 0;
    }

    // Compares the numbers of the dotted parts both versions have, so "7.4" matches every 7.4.x.
    private static int compareVersions(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            long difference = leadingNumber(a[i]) - leadingNumber(b[i]);
            if (difference != 0) {
                return difference < 0 ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        long value = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }
}
