// Stand-in for the AppLovin SDK (com.applovin): only the members this project calls.
package com.applovin.adview;

public class AppLovinAdView {

    private final AdViewController adViewController;

    public AppLovinAdView(AdViewController adViewController) {
        this.adViewController = adViewController;
    }

    public AdViewController getAdViewController() {
        return adViewController;
    }
}
