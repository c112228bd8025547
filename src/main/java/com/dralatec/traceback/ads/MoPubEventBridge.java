package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import com.mopub.common.MoPub;

/**
 * Bridge for the MoPub SDK.
 */
final class MoPubEventBridge extends SdkClassBridge {
    MoPubEventBridge(String logTag, IAgent agent) {
        super(logTag, agent, MoPub.class);
    }
}
