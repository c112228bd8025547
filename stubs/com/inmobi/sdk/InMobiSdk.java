// Stand-in for the InMobi SDK (com.inmobi): only the members this project calls.
package com.inmobi.sdk;

public class InMobiSdk {

    public static String version;

    public static String getVersion() {
        return version;
    }
}
