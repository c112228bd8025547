package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import com.google.android.gms.ads.MobileAds;

/**
 * Bridge for the Google Mobile Ads (AdMob) SDK.
 */
final class AdMobBridge extends SdkClassBridge {
    AdMobBridge(String logTag, IAgent agent) {
        super(logTag, agent, MobileAds.class);
    }
}
