/*
 * Each implementation supplies a network name, SDK class, config pair and agent-bound bridge.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

public interface AdapterSpec {
    ScriptBridge createAdapter(IAgent agent);

    String getNetworkName();

    Class getSdkClass();

    NetworkDescriptor.NameValuePair getConfig();
}
