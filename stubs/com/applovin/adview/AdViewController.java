// Stand-in for the AppLovin SDK (com.applovin): only the members this project calls.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdDisplayListener;

public interface AdViewController {

    void setAdDisplayListener(AppLovinAdDisplayListener listener);
}
