/*
 * Runs one pass of the frame loop under the dispatcher's lock and calls every listener. It then
 * schedules the next pass, using a Choreographer frame callback on JELLY_BEAN and later, or a 50
 * ms handler delay on older versions. When the active flag is false, the pass clears the shared
 * callback and schedules nothing, which ends the loop.
 */
package com.dralatec.traceback.ads;

import android.os.Build;
import android.view.Choreographer;

import com.dralatec.traceback.FrameListener;
import com.dralatec.traceback.SafeRunnable;

final class FrameLoop extends SafeRunnable {
    private FrameDispatcher dispatcher;

    FrameLoop(FrameDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void safeRun() {
        // Holding the dispatcher's lock keeps posted adds and removes from changing the set while
        // it is being iterated.
        synchronized (dispatcher) {
            if (dispatcher.loopActive) {
                for (FrameListener listener : dispatcher.frameListeners) {
                    listener.onFrameChanged();
                }

                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The callback is created once and reused on each pass.
                    if (dispatcher.frameCallback == null) {
                        dispatcher.frameCallback = new FrameLoopCallback(this);
                    }
                    // A restart within one frame runs a second loop: keep one pending callback.
                    Choreographer.getInstance().removeFrameCallback(dispatcher.frameCallback);
                    Choreographer.getInstance().postFrameCallback(dispatcher.frameCallback);
                } else {
                    // 20 times per second
                    dispatcher.handler.postDelayed(this, 50L);
                }
            } else {
                // Clearing the callback here means the next start creates a fresh one.
                dispatcher.frameCallback = null;
            }
        }
    }
}
