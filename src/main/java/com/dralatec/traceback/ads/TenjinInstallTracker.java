/*
 * Reports TenjinSDK's static String fields under the network name tenjin.
 */
package com.dralatec.traceback.ads;

import com.tenjin.android.TenjinSDK;

/**
 * Attribution using Tenjin's sdk.
 */
final class TenjinInstallTracker extends StaticFieldAttribution {
    TenjinInstallTracker() {
        super("tenjin", TenjinSDK.class);
    }
}
