package com.amazon.device.ads;

public final class SoomlaBridge {

    public static String ﾒ() {
        return AdRegistration.appKey;
    }
}
