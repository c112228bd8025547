/*
 * Ties the shared static-field attribution logic to Kochava's Tracker class under the key
 * "kochava"; the private constructor leaves createInstance as the only way to get an instance.
 */
package com.dralatec.traceback.ads;

import com.kochava.base.Tracker;

/**
 * Attribution using Kochava's sdk.
 */
final class KochavaAttribution extends StaticFieldAttribution {
    private KochavaAttribution() {
        super("kochava", Tracker.class);
    }

    static AttributionLoader createInstance() {
        return new KochavaAttribution();
    }
}
