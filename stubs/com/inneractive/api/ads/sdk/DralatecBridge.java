// Stand-in for the maker's helper inside the legacy Inneractive SDK package (com.inneractive.api.ads.sdk): only the members this project calls.
package com.inneractive.api.ads.sdk;

public class DralatecBridge {

    public static String ﻛ(InneractiveInterstitialView view) {
        return null;
    }

    public static Class ﾒ() {
        return null;
    }
}
