// Stand-in for the Fyber Marketplace SDK (com.fyber.inneractive.sdk): only the members this project calls.
package com.fyber.inneractive.sdk.c;

public class f {

    private boolean fullscreenAd;
    private boolean videoAd;
    private String clickThroughUrl;

    public boolean isFullscreenAd() {
        return fullscreenAd;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }
}
