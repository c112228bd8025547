// Stand-in for the legacy Inneractive SDK (com.inneractive.api.ads.sdk): only the members this project calls.
package com.inneractive.api.ads.sdk;

public class InneractiveAdView {
}
