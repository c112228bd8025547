package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.SafeRunnable;

/**
 * Starts a {@link ViewAdEntry} on the activity already on screen, which sends no resume of its own.
 * Tasks handed on by the entry (NotifyListenersTask) reach it through {@link #entry}.
 */
final class ViewAdEntryTask extends SafeRunnable {

    final ViewAdEntry entry;

    ViewAdEntryTask(ViewAdEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void safeRun() {
        Activity activity = ForegroundTracker.getInstance().getCurrentActivity();
        if (activity != null) {
            entry.watch(activity);
        }
    }
}
