// Stand-in for the LifeStreet Media SDK (com.lifestreet.android.lsmsdk): only the members this project calls.
package com.lifestreet.android.lsmsdk;

import java.util.Map;

public class SlotContext {

    private final SlotType slotType;
    private final String slotUrl;
    private final String slotTag;
    private final Map<String, String> slotQueryParams;

    public SlotContext(SlotType slotType, String slotUrl, String slotTag, Map<String, String> slotQueryParams) {
        this.slotType = slotType;
        this.slotUrl = slotUrl;
        this.slotTag = slotTag;
        this.slotQueryParams = slotQueryParams;
    }

    public SlotType getSlotType() {
        return slotType;
    }

    public String getSlotUrl() {
        return slotUrl;
    }

    public String getSlotTag() {
        return slotTag;
    }

    public Map<String, String> getSlotQueryParams() {
        return slotQueryParams;
    }
}
