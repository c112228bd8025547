/*
 * Ties the shared SDK class bridge to MoPub, passing tag and agent through unchanged.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import com.mopub.common.MoPub;

/**
 * Bridge for the MoPub SDK.
 */
final class MoPubBridge extends SdkClassBridge {
    MoPubBridge(String logTag, IAgent agent) {
        super(logTag, agent, MoPub.class);
    }
}
