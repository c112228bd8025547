/*
 * Save-instance-state task: for the tracked activity it notifies the listener, writes into the
 * bundle whether the ad is displayed, and marks a save as in progress.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dralatec.traceback.SafeRunnable;

final class ActivityAdEntry$10 extends SafeRunnable {
    private ActivityAdEntry entry;
    private Activity activity;
    private Bundle outState;

    ActivityAdEntry$10(ActivityAdEntry entry, Activity activity, Bundle outState) {
        this.entry = entry;
        this.activity = activity;
        this.outState = outState;
    }

    @Override
    public final void safeRun() {
        boolean tracked = ActivityAdEntry.isTrackedActivity(entry, activity);
        if (tracked) {
            ActivityAdEntry.getLifecycleListener(entry).onActivitySaveInstanceState(activity, outState);

            // A null bundle skips the write, but the save flag is still set; the resume task
            // clears it again.
            if (outState != null) {
                outState.putBoolean(ActivityAdEntry.getStateKey(), ActivityAdEntry.isDisplayed(entry));
            }

            ActivityAdEntry.setSaveInProgress(entry, true);
        }
    }
}
