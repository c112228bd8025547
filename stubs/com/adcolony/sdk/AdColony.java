// Stand-in for the AdColony SDK (com.adcolony.sdk): only the members this project calls.
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public class AdColony {

    public static String sdkVersion;
    private static final Map<String, AdColonyZone> zones = new HashMap<>();
    private static AdColonyRewardListener rewardListener;
    private static AdColonyAppOptions appOptions;

    /**
     * Gives null unless sdkVersion is assigned, unlike the SDK, which reports its version.
     */
    public static String getSDKVersion() {
        return sdkVersion;
    }

    public static AdColonyZone getZone(String zoneId) {
        return zones.get(zoneId);
    }

    public static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }
}
