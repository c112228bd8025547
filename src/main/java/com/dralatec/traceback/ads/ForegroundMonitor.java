package com.dralatec.traceback.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

/**
 * Started when an activity pauses and stopped when one resumes or stops. While it runs it checks
 * every second whether the app is still in front, so that a move to the background that comes
 * without onStop (another app's window over a paused activity) reaches the tracker's
 * {@link ForegroundListener} methods, and the return from it too.
 */
abstract class ForegroundMonitor extends SafeRunnable {

    private static final long CHECK_INTERVAL_MILLIS = 1000;

    final ActivityManager activityManager;
    final String packageName;
    private final ForegroundTracker tracker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private boolean inBackground;

    ForegroundMonitor(Context context, ForegroundTracker tracker) {
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.packageName = context.getPackageName();
        this.tracker = tracker;
    }

    abstract boolean isAppInFront();

    final void start() {
        if (!running) {
            running = true;
            handler.postDelayed(this, CHECK_INTERVAL_MILLIS);
        }
    }

    final void stop() {
        running = false;
        handler.removeCallbacks(this);
        // Only a reported background move needs a last look: a resume means the app is back.
        if (inBackground) {
            check();
        }
    }

    @Override
    public final void safeRun() {
        if (running) {
            check();
            handler.postDelayed(this, CHECK_INTERVAL_MILLIS);
        }
    }

    private void check() {
        boolean background = !isAppInFront();
        if (background != inBackground) {
            inBackground = background;
            if (background) {
                tracker.onBackground();
            } else {
                tracker.onForeground();
            }
        }
    }
}
