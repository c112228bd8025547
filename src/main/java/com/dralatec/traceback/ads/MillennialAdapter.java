package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import com.millennialmedia.MMSDK;

/**
 * Bridge for the Millennial SDK.
 */
final class MillennialAdapter extends SdkClassBridge {
    MillennialAdapter(String logTag, IAgent agent) {
        super(logTag, agent, MMSDK.class);
    }
}
