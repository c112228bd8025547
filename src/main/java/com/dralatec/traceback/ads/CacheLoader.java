package com.dralatec.traceback.ads;

import android.content.Context;

public abstract interface CacheLoader {
    public abstract void load(Context context, ResultListener listener);
}
