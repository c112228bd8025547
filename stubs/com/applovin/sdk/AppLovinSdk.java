// Stand-in for the AppLovin SDK (com.applovin): only the members this project calls.
package com.applovin.sdk;

public class AppLovinSdk {

    public static String VERSION;
}
