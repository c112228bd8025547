/*
 * Binds SdkClassBridge to the Chartboost class, passing the log tag and agent through unchanged.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import com.chartboost.sdk.Chartboost;

/**
 * Bridge for the Chartboost SDK.
 */
final class ChartboostAdapter extends SdkClassBridge {
    ChartboostAdapter(String logTag, IAgent agent) {
        super(logTag, agent, Chartboost.class);
    }
}
