package com.dralatec.traceback.ads;

/**
 * Build switch: when on, the ad networks' and attribution SDKs' classes are referenced directly
 * instead of being looked up by name. Off by default.
 */
final class DirectSdkReferences {
    private static boolean enabled;

    static boolean isEnabled() {
        return enabled;
    }
}
