// Stand-in for the AdColony SDK (com.adcolony.sdk): only the members this project calls.
package com.adcolony.sdk;

public class AdColonyZone {

    private final boolean rewarded;
    private final int zoneType;

    public AdColonyZone(boolean rewarded, int zoneType) {
        this.rewarded = rewarded;
        this.zoneType = zoneType;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public int getZoneType() {
        return zoneType;
    }
}
