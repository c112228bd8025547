// Stand-in for the legacy Inneractive SDK (com.inneractive.api.ads.sdk): only the members this project calls.
package com.inneractive.api.ads.sdk;

import com.inneractive.api.ads.sdk.k.a;

public class InneractiveInterstitialAdActivity {

    private static a activeAdListener;

    public static a getActiveAdListener() {
        return activeAdListener;
    }
}
