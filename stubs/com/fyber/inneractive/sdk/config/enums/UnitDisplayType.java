// Stand-in for the Fyber Marketplace SDK (com.fyber.inneractive.sdk): only the members this project calls.
package com.fyber.inneractive.sdk.config.enums;

public enum UnitDisplayType {
    INTERSTITIAL, LANDSCAPE, MRECT, BANNER, REWARDED, SQUARE, VERTICAL, DEFAULT
}
