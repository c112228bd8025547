// Stand-in for the LifeStreet Media SDK (com.lifestreet.android.lsmsdk): only the members this project calls.
package com.lifestreet.android.lsmsdk.mraid;

public class MRAIDController {

    private final MRAIDPlacementType placementType;

    public MRAIDController(MRAIDPlacementType placementType) {
        this.placementType = placementType;
    }

    public boolean isInterstitial() {
        return placementType == MRAIDPlacementType.INTERSTITIAL;
    }

    public MRAIDPlacementType getPlacementType() {
        return placementType;
    }

    public enum MRAIDPlacementType {
        INLINE, INTERSTITIAL, MRAIDPlacementType
    }
}
