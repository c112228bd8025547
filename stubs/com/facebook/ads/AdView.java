// Stand-in for Facebook Audience Network (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

public class AdView {

    private final String placementId;
    private AdListener adListener;

    public AdView(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
