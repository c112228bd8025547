// Stand-in for the Smaato SDK (com.smaato.soma): only the members this project calls.
package com.smaato.soma.internal.vast;

import android.net.Uri;
import java.util.Vector;

public class VASTAd {
    private String videoClickThrough;
    private CompanionAd companionAd;
    private Uri videoURL;
    private Vector videoClickTracking;
    private Vector impressionTracker;

    public String getVideoClickThrough() {
        return videoClickThrough;
    }

    public CompanionAd getCompanionAd() {
        return companionAd;
    }

    public Uri getVideoURL() {
        return videoURL;
    }

    public Vector getVideoClickTracking() {
        return videoClickTracking;
    }

    public Vector getImpressionTracker() {
        return impressionTracker;
    }
}
