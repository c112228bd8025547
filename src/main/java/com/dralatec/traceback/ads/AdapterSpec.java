package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

public interface AdapterSpec {
    ScriptBridge createAdapter(IAgent iAgent);

    String getNetworkName();

    Class getSdkClass();

    NetworkDescriptor.NameValuePair getConfig();
}
