// Stand-in for the Smaato SDK (com.smaato.soma): only the members this project calls.
package com.smaato.soma.video;

import com.smaato.soma.AdSettings;

public class RewardedVideo {
    private AdSettings adSettings;

    public AdSettings getAdSettings() {
        return adSettings;
    }
}
