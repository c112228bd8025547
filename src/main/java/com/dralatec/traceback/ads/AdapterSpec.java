package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

public interface AdapterSpec {
    Adapter2 createAdapter(IAgent iAgent);

    String getNetworkName();

    Class getSdkClass();

    Config.NameValuePair getConfig();
}
