// Stand-in for Facebook Audience Network (com.facebook.ads): only the members this project calls.
package com.facebook.ads.internal.adapters;

import com.facebook.ads.internal.protocol.AdPlacementType;

public interface AdAdapter {

    AdPlacementType getPlacementType();
}
