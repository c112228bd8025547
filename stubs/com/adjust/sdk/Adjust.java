// Stand-in for the Adjust SDK (com.adjust.sdk): only the members this project calls.
package com.adjust.sdk;

public class Adjust {

    private static final AdjustInstance defaultInstance = new AdjustInstance();
    private static String adid;

    public static String getAdid() {
        return adid;
    }

    public static AdjustInstance getDefaultInstance() {
        return defaultInstance;
    }
}
