// Stand-in for Facebook Audience Network (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

public class InterstitialAd {

    private InterstitialAdListener adListener;

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }
}
