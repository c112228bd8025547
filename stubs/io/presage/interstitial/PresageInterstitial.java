// Stand-in for the Ogury Presage SDK (io.presage): only the members this project calls.
package io.presage.interstitial;

public class PresageInterstitial {

    private PresageInterstitialCallback interstitialCallback;

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.interstitialCallback = callback;
    }
}
