/*
 * Keeps one process-wide set of frame listeners and runs a repeating loop on the main thread that
 * calls each listener once per pass while the loop is active. Adding or removing a listener is
 * posted to the main-thread handler and then applied under the dispatcher's lock, which FrameLoop
 * also holds while it walks the set. registerLifecycle hooks foreground tracking, so going to the
 * background clears the active flag and returning to the foreground starts the loop again. The
 * loop only starts when at least one listener is present.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.dralatec.traceback.FrameListener;
import com.dralatec.traceback.SafeRunnable;

import java.util.HashSet;
import java.util.Set;

/**
 * Dispatcher for frame events.
 */
public final class FrameDispatcher {

    /**
     * Created lazily by getInstance.
     */
    private static FrameDispatcher instance;

    /**
     * Returns a singleton instance of the {@link FrameDispatcher}.
     * @return Dispatcher instance
     */
    public synchronized static FrameDispatcher getInstance() {
        // The synchronized static method makes this check and the creation one step, so concurrent
        // first calls still build only one instance.
        if (instance == null) {
            instance = new FrameDispatcher();
        }
        return instance;
    }

    private FrameDispatcher() {
        frameListeners = new HashSet<FrameListener>();
        // The handler is bound to the main looper, so listener changes and loop passes run on the
        // main thread whatever thread calls in.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * These fields are package-private so FrameLoop can use them, and they are guarded by this
     * dispatcher's monitor.
     */
    Set<FrameListener> frameListeners;
    Handler handler;
    /**
     * FrameLoop checks this flag on each pass and stops rescheduling once it is false.
     */
    boolean loopActive;
    Choreographer.FrameCallback frameCallback;
    private ActivityLifecycleBase lifecycleListener;

    /**
     * Registers lifecycle listener.
     */
    public final synchronized void registerLifecycle() {
        // The null check makes repeat calls do nothing, so the observer is added only once.
        if (lifecycleListener == null) {
            final FrameDispatcher outer = this;

            lifecycleListener = new ActivityLifecycleBase() {
                @Override
                public final void onAppSentToBackground(Activity activity) {
                    outer.stopFrameLoop();
                }

                @Override
                public final void onAppReturnedToForeground(Activity activity) {
                    outer.startFrameLoop();
                }
            };
            ForegroundTracker.getInstance().addObserver(lifecycleListener);

            // If no listener has been added yet, this call has no effect and the first
            // addFrameListener starts the loop.
            startFrameLoop();
        }
    }

    /**
     * Adds frame listener.
     * @param listener Frame listener to add
     */
    public final void addFrameListener(final FrameListener listener) {
        final FrameDispatcher outer = this;
        // Because the change is posted, the listener is not yet in the set when this method
        // returns.
        handler.post(new SafeRunnable() {
            @Override
            public final void safeRun() {
                synchronized (outer) {
                    frameListeners.add(listener);

                    // The first listener added starts the loop, and startFrameLoop ignores the
                    // call while a loop is already active.
                    startFrameLoop();
                }
            }
        });
    }

    /**
     * Removes frame listener.
     * @param listener Frame listener to remove
     */
    public final void removeFrameListener(final FrameListener listener) {
        final FrameDispatcher outer = this;
        handler.post(new SafeRunnable() {
            @Override
            public final void safeRun() {
                synchronized (outer) {
                    frameListeners.remove(listener);
                }
            }
        });
    }

    private synchronized void startFrameLoop() {
        if (!loopActive) {
            // With an empty set the loop stays inactive.
            if (!frameListeners.isEmpty()) {
                loopActive = true;
                handler.post(new FrameLoop(this));
            }
        }
    }

    private synchronized void stopFrameLoop() {
        // This only clears the flag, and the pending pass then sees false and schedules nothing
        // further.
        loopActive = false;
    }
}
