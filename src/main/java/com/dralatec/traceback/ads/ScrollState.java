package com.dralatec.traceback.ads;

import android.os.SystemClock;

/**
 * One scroll of a RecyclerView: the view (AndroidX or support-v7, hence Object) and when it scrolled.
 */
public final class ScrollState {

    final Object view;
    final long uptimeMillis;

    ScrollState(Object view) {
        this.view = view;
        this.uptimeMillis = SystemClock.uptimeMillis();
    }

    /**
     * Takes the scrolls of the listeners {@link ScrollListenerFactory} makes; keeps the latest.
     */
    public static class ScrollHandler {

        ScrollState lastState;

        public void handle(Object recyclerView) {
            handle(new ScrollState(recyclerView));
        }

        public void handle(ScrollState state) {
            lastState = state;
        }
    }
}
