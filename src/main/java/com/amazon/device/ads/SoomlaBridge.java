/*
 * Returns the appKey field of AdRegistration, reading it from inside that class's package.
 */
package com.amazon.device.ads;

public final class SoomlaBridge {

    public static String getAppKey() {
        return AdRegistration.appKey;
    }
}
