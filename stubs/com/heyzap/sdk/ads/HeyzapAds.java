// Stand-in for the Heyzap SDK (com.heyzap.sdk.ads): only the members this project calls.
package com.heyzap.sdk.ads;

public class HeyzapAds {
}
