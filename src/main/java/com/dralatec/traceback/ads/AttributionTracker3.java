package com.dralatec.traceback.ads;

import com.kochava.base.Tracker;

/**
 * Attribution using Kochava's sdk.
 */
final class AttributionTracker3 extends StaticFieldAttribution {
    private AttributionTracker3() {
        super("kochava", Tracker.class);
    }

    static CacheLoader createInstance() {
        return new AttributionTracker3();
    }
}
