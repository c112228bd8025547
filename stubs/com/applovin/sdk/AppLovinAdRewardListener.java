// Stand-in for the AppLovin SDK (com.applovin): only the members this project calls.
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {

    void userRewardVerified(AppLovinAd ad, Map props);

    void userOverQuota(AppLovinAd ad, Map props);

    void userRewardRejected(AppLovinAd ad, Map props);

    void validationRequestFailed(AppLovinAd ad, int code);

    void userDeclinedToViewAd(AppLovinAd ad);
}
