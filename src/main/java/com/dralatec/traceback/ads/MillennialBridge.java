/*
 * Ties the shared SDK class bridge to MMSDK, passing the log tag and agent through unchanged.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import com.millennialmedia.MMSDK;

/**
 * Bridge for the Millennial SDK.
 */
final class MillennialBridge extends SdkClassBridge {
    MillennialBridge(String logTag, IAgent agent) {
        super(logTag, agent, MMSDK.class);
    }
}
