// Stand-in for the Smaato SDK (com.smaato.soma): only the members this project calls.
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {
    void onReadyToShow();
    void onWillShow();
    void onWillOpenLandingPage();
    void onWillClose();
    void onFailedToLoadAd();
}
