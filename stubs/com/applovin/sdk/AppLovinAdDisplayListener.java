// Stand-in for the AppLovin SDK (com.applovin): only the members this project calls.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {

    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
