// Stand-in for the Flurry SDK (com.flurry.android): only the members this project calls.
package com.flurry.android.ads;

import java.util.List;

/**
 * Getters return the constructor's values unchanged, and getAssetList returns the same list object
 * it was given.
 */
public class FlurryAdNative {

    private final String adSpace;
    private final boolean videoAd;
    private final List<FlurryAdNativeAsset> assetList;
    private FlurryAdNativeListener listener;

    public FlurryAdNative(String adSpace, boolean videoAd, List<FlurryAdNativeAsset> assetList) {
        this.adSpace = adSpace;
        this.videoAd = videoAd;
        this.assetList = assetList;
    }

    public String getAdSpace() {
        return adSpace;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public List<FlurryAdNativeAsset> getAssetList() {
        return assetList;
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }
}
