// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads): only the members this project calls.
package com.amazon.device.ads;

public class AdRegistration {

    public static String version;
    static String appKey;

    public static String getVersion() {
        return version;
    }
}
