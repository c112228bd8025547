package com.hyprmx.android.sdk.api.data;

public final class DralatecBridge {

    public static Object ﾒ(Ad ad) {
        return ad.campaignId;
    }

    public static Object ﻛ(Ad ad) {
        return ad.markup;
    }
}
