package com.dralatec.traceback.ads;

import android.content.Context;

/**
 * Picks the tracker implementation depending on {@link Prode}.
 */
public final class CacheFactory {
    public static AttributionTracker2 create(Context context, EventDispatcher eventDispatcher) {
        if(Prode.isEnabled()) {
            return new AttributionTracker2.DefaultSdkClasses(context, eventDispatcher);
        } else {
            return new AttributionTracker2.SdkClassResolver(context, eventDispatcher);
        }
    }

}
