/*
 * Calls notifyListeners on the entry of the given ViewAdEntryTask with a listener list captured at
 * construction; the entry is read only when the task runs.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class NotifyListenersTask extends SafeRunnable {
    private ViewAdEntryTask entryTask;
    private List listeners;

    NotifyListenersTask(ViewAdEntryTask task, List newListeners) {
        entryTask = task;
        listeners = newListeners;
    }

    @Override public final void safeRun() {
        entryTask.entry.notifyListeners(listeners);
    }
}
