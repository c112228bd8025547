// Stand-in for the Smaato SDK (com.smaato.soma): only the members this project calls.
package com.smaato.soma.video;

import com.smaato.soma.internal.vast.VASTAd;

public class VASTView {
    private boolean rewardedVideo;
    private VASTAd vastAd;
    private VASTAdListener vastAdListener;
    private RewardedVideoListener rewardedVideoListener;

    public VASTAdListener getVastAdListener() {
        return vastAdListener;
    }

    public void setVastAdListener(VASTAdListener vastAdListener) {
        this.vastAdListener = vastAdListener;
    }

    public RewardedVideoListener getRewardedVideoListener() {
        return rewardedVideoListener;
    }

    public void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        this.rewardedVideoListener = rewardedVideoListener;
    }

    public boolean isRewardedVideo() {
        return rewardedVideo;
    }

    public VASTAd getVastAd() {
        return vastAd;
    }
}
