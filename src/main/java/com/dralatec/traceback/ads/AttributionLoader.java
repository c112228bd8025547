/*
 * Contract for a source that loads attribution and reports it to a ResultListener.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

public abstract interface AttributionLoader {
    public abstract void load(Context context, ResultListener listener);
}
