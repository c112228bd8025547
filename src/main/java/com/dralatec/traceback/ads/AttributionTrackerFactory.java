/*
 * Builds DefaultSdkClasses when DirectSdkReferences.isEnabled() is true and SdkClassResolver
 * otherwise; both receive the same context and dispatcher.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

/**
 * Picks the tracker implementation depending on {@link DirectSdkReferences}.
 */
public final class AttributionTrackerFactory {
    /**
     * A new tracker is built on each call; nothing is cached.
     */
    public static AttributionTracker create(Context context, EventDispatcher eventDispatcher) {
        if(DirectSdkReferences.isEnabled()) {
            return new AttributionTracker.DefaultSdkClasses(context, eventDispatcher);
        } else {
            return new AttributionTracker.SdkClassResolver(context, eventDispatcher);
        }
    }

}
