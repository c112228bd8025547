// Stand-in for the Smaato SDK (com.smaato.soma): only the members this project calls.
package com.smaato.soma.interstitial;

import com.smaato.soma.AdSettings;

public class Interstitial {
    private AdSettings adSettings;

    public AdSettings getAdSettings() {
        return adSettings;
    }
}
