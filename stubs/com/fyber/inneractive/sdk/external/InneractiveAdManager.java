// Stand-in for the Fyber Marketplace SDK (com.fyber.inneractive.sdk): only the members this project calls.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {

    private static String version;

    public static String getVersion() {
        return version;
    }
}
