/*
 * Resume task: for the tracked activity it notifies the listener, clears the save-in-progress
 * flag, marks the entry visible, may run foreground handling, and then resets the resume-handled
 * flag.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

final class ActivityAdEntry$2 extends SafeRunnable {
    private ActivityAdEntry entry;
    private Activity activity;

    ActivityAdEntry$2(ActivityAdEntry entry, Activity activity) {
        this.entry = entry;
        this.activity = activity;
    }

    @Override
    public final void safeRun() {
        boolean tracked = ActivityAdEntry.isTrackedActivity(entry, activity);
        if (tracked) {
            ActivityAdEntry.getLifecycleListener(entry).onActivityResumed(activity);

            ActivityAdEntry.setSaveInProgress(entry, false);

            ActivityAdEntry.setVisible(entry, true);

            // Foreground handling runs when no ad is displayed yet or a start is pending, and is
            // skipped for a finishing activity; the history flag is read from the activity itself.
            if (!ActivityAdEntry.isDisplayed(entry)
                    || ActivityAdEntry.hasPendingStart(entry)) {
                if (!activity.isFinishing()) {
                    boolean launchedFromHistory = ActivityAdEntry.isLaunchedFromHistory(activity);
                    entry.handleForeground(activity, launchedFromHistory);
                }
            }

            ActivityAdEntry.setResumeHandled(entry, false);
        }
    }
}
