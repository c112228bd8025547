// Stand-in for the AppLovin SDK (com.applovin): only the members this project calls.
package com.applovin.sdk;

public interface AppLovinAd {

    AppLovinAdType getType();

    long getAdIdNumber();

    AppLovinAdSize getSize();

    String getZoneId();

    boolean isVideoAd();
}
