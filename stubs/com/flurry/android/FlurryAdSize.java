// Stand-in for the Flurry SDK (com.flurry.android): only the members this project calls.
package com.flurry.android;

public enum FlurryAdSize {
    BANNER_TOP, BANNER_BOTTOM, FULLSCREEN
}
