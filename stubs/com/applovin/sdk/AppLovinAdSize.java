// Stand-in for the AppLovin SDK (com.applovin): only the members this project calls.
package com.applovin.sdk;

public enum AppLovinAdSize {
    BANNER, LEADER, MREC
}
