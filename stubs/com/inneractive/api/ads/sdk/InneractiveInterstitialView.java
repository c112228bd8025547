// Stand-in for the legacy Inneractive SDK (com.inneractive.api.ads.sdk): only the members this project calls.
package com.inneractive.api.ads.sdk;

public class InneractiveInterstitialView {

    private InneractiveInterstitialAdListener interstitialAdListener;

    public InneractiveInterstitialAdListener getInterstitialAdListener() {
        return interstitialAdListener;
    }

    public void setInterstitialAdListener(InneractiveInterstitialAdListener interstitialAdListener) {
        this.interstitialAdListener = interstitialAdListener;
    }

    public interface InneractiveInterstitialAdListener {
        void inneractiveInterstitialDismissed(InneractiveInterstitialView view);

        void inneractiveInterstitialFailed(InneractiveInterstitialView view, InneractiveErrorCode errorCode);

        void inneractiveInterstitialClicked(InneractiveInterstitialView view);

        void inneractiveInternalBrowserDismissed(InneractiveAdView adView);

        void inneractiveInterstitialVideoCompleted(InneractiveInterstitialView view);

        void inneractiveInterstitialLoaded(InneractiveInterstitialView view);

        void inneractiveInterstitialShown(InneractiveInterstitialView view);

        void inneractiveAdWillOpenExternalApp(InneractiveAdView adView);
    }
}
