/*
 * Binds the shared SDK class bridge to the ironSource SDK by passing IronSource.class to
 * SdkClassBridge.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import com.ironsource.mediationsdk.IronSource;

/**
 * Bridge for the ironSource SDK.
 */
final class IronSourceBridge extends SdkClassBridge {
    IronSourceBridge(String logTag, IAgent agent) {
        super(logTag, agent, IronSource.class);
    }
}
