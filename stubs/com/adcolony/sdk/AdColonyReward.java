// Stand-in for the AdColony SDK (com.adcolony.sdk): only the members this project calls.
package com.adcolony.sdk;

public class AdColonyReward {

    private final int rewardAmount;
    private final String rewardName;
    private final String zoneId;
    private final boolean success;

    /**
     * Public here so tests can build rewards; in the real SDK, the SDK creates them.
     */
    public AdColonyReward(int rewardAmount, String rewardName, String zoneId, boolean success) {
        this.rewardAmount = rewardAmount;
        this.rewardName = rewardName;
        this.zoneId = zoneId;
        this.success = success;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean success() {
        return success;
    }
}
