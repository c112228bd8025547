// Stand-in for the Flurry SDK (com.flurry.android): only the members this project calls.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH, RENDER, CLICK
}
