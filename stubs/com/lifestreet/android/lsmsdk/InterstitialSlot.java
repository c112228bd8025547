// Stand-in for the LifeStreet Media SDK (com.lifestreet.android.lsmsdk): only the members this project calls.
package com.lifestreet.android.lsmsdk;

public class InterstitialSlot {

    private final String slotTag;

    public InterstitialSlot(String slotTag) {
        this.slotTag = slotTag;
    }

    public String getSlotTag() {
        return slotTag;
    }
}
