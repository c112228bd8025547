// Stand-in for the AppsFlyer SDK (com.appsflyer): only the members this project calls.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerProperties {

    private static final AppsFlyerProperties instance = new AppsFlyerProperties();
    private String referrer;

    public static AppsFlyerProperties getInstance() {
        return instance;
    }

    public String getReferrer(Context context) {
        return referrer;
    }
}
