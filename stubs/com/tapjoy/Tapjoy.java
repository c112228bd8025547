// Stand-in for the Tapjoy SDK (com.tapjoy): only the members this project calls.
package com.tapjoy;

public class Tapjoy {

    public static String version;

    public static String getVersion() {
        return version;
    }
}
