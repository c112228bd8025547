// Stand-in for the AdColony SDK (com.adcolony.sdk): only the members this project calls.
package com.adcolony.sdk;

public class AdColonyInterstitial {

    private final String zoneId;
    private AdColonyInterstitialListener listener;

    public AdColonyInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public AdColonyInterstitialListener getListener() {
        return listener;
    }

    public void setListener(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }
}
