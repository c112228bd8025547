/*
 * Adapts a FrameLoop to Choreographer by running one loop pass on each frame, and the frame time
 * is ignored.
 */
package com.dralatec.traceback.ads;

import android.view.Choreographer;

final class FrameLoopCallback implements Choreographer.FrameCallback {
    private FrameLoop loop;

    FrameLoopCallback(FrameLoop loop) {
        this.loop = loop;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        loop.run();
    }
}
