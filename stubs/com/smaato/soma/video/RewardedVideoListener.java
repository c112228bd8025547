// Stand-in for the Smaato SDK (com.smaato.soma): only the members this project calls.
package com.smaato.soma.video;

public interface RewardedVideoListener {
    void onRewardedVideoStarted();
    void onFirstQuartileCompleted();
    void onSecondQuartileCompleted();
    void onThirdQuartileCompleted();
    void onRewardedVideoCompleted();
    void onReadyToShow();
    void onWillShow();
    void onWillOpenLandingPage();
    void onWillClose();
    void onFailedToLoadAd();
}
