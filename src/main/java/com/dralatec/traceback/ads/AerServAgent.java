/*
 * Passes AerServ's UrlBuilder class, with the log tag and agent, to SdkClassBridge.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import com.aerserv.sdk.utils.UrlBuilder;

/**
 * Bridge for the AerServ SDK.
 */
final class AerServAgent extends SdkClassBridge {
    AerServAgent(String logTag, IAgent agent) {
        super(logTag, agent, UrlBuilder.class);
    }
}
