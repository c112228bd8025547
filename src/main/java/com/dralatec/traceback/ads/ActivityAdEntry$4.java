/*
 * Creation task: for the tracked activity it notifies the listener, resets the entry, and rebuilds
 * the displayed and visible flags from the bundle the save-state task wrote.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.os.Bundle;

import com.dralatec.traceback.SafeRunnable;

final class ActivityAdEntry$4 extends SafeRunnable {
    private ActivityAdEntry entry;
    private Activity activity;
    private Bundle savedState;

    ActivityAdEntry$4(ActivityAdEntry entry, Activity activity, Bundle savedState) {
        this.entry = entry;
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override
    public final void safeRun() {
        boolean tracked = ActivityAdEntry.isTrackedActivity(entry, activity);
        if (tracked) {
            ActivityAdEntry.getLifecycleListener(entry).onActivityCreated(activity, savedState);

            ActivityAdEntry.resetState(entry);
            ActivityAdEntry.setVisible(entry, false);

            // On restore, the displayed flag from the bundle (false if the key is absent) also
            // sets visibility, and resume-handled becomes true. A fresh start with no bundle
            // leaves displayed false.
            if (savedState != null) {
                ActivityAdEntry.setDisplayed(entry,
                        savedState.getBoolean(ActivityAdEntry.getStateKey()));
                if (ActivityAdEntry.isDisplayed(entry)) {
                    ActivityAdEntry.setVisible(entry, true);
                }

                ActivityAdEntry.setResumeHandled(entry, true);
            } else {
                ActivityAdEntry.setDisplayed(entry, false);
            }
        }
    }
}
