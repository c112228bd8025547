/*
 * Destroy task: for the tracked activity it notifies the listener, then runs the entry's finishing
 * handling if finish tracking is on, an ad is displayed and the activity is finishing.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class ActivityAdEntry$7 extends SafeRunnable {
    private ActivityAdEntry entry;
    private Activity activity;

    ActivityAdEntry$7(ActivityAdEntry entry, Activity activity) {
        this.entry = entry;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        boolean tracked = ActivityAdEntry.isTrackedActivity(entry, activity);
        if (tracked) {
            ActivityAdEntry.getLifecycleListener(entry).onActivityDestroyed(activity);

            boolean followLifecycle = ActivityAdEntry.isFinishTracked(entry);
            // A destroy where isFinishing() returns false, as in a recreation, does not trigger
            // finishing handling.
            if (followLifecycle && ActivityAdEntry.isDisplayed(entry)
                    && activity.isFinishing()) {
                entry.handleFinishing(activity);
            }
        }
    }
}
