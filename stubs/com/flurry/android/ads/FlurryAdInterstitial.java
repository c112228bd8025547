// Stand-in for the Flurry SDK (com.flurry.android): only the members this project calls.
package com.flurry.android.ads;

public class FlurryAdInterstitial {

    private final String adSpace;
    private FlurryAdInterstitialListener listener;

    public FlurryAdInterstitial(String adSpace) {
        this.adSpace = adSpace;
    }

    public String getAdSpace() {
        return adSpace;
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }
}
