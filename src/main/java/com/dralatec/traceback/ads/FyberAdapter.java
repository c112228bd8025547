/*
 * Passes the log tag, agent and Fyber class object unchanged to SdkClassBridge.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import com.fyber.Fyber;

/**
 * Bridge for the Fyber SDK.
 */
final class FyberAdapter extends SdkClassBridge {
    FyberAdapter(String logTag, IAgent agent) {
        super(logTag, agent, Fyber.class);
    }
}
