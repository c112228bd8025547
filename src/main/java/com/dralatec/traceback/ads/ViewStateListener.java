package com.dralatec.traceback.ads;

import android.view.View;

/**
 * Told by {@link FrameViewTracker} when a window root view appears or leaves.
 */
public interface ViewStateListener {

    void onViewAttached(View view);

    void onViewDetached(View view);
}
