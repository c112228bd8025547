/*
 * A Runnable that adds the touch overlay to a view group, filling the group in both directions,
 * and keeps the layout listener attached to that group.
 */
package com.dralatec.traceback.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class AddOverlayTask implements Runnable {

    private RelativeLayout touchOverlay;
    private ViewGroup group;
    private View.OnLayoutChangeListener layoutChangeListener;

    private TouchMonitor owner;

    AddOverlayTask(TouchMonitor owner, final ViewGroup group, final RelativeLayout touchOverlay, final View.OnLayoutChangeListener layoutChangeListener) {

        this.owner = owner;
        this.group = group;
        this.touchOverlay = touchOverlay;
        this.layoutChangeListener = layoutChangeListener;
    }

    @Override
    public void run() {
        group.addView(touchOverlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Removing the listener before adding it means repeated runs leave this listener
        // registered once instead of stacking duplicates.
        group.removeOnLayoutChangeListener(layoutChangeListener);
        group.addOnLayoutChangeListener(layoutChangeListener);
    }
}
