// Stand-in for the HyprMX SDK (com.hyprmx.android): only the members this project calls.
package com.hyprmx.android.sdk;

public class HyprMXHelper {

    private static final HyprMXHelper instance = new HyprMXHelper();
    private String distributorId;
    private String propertyId;

    public static HyprMXHelper getInstance() {
        return instance;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public String getPropertyId() {
        return propertyId;
    }
}
