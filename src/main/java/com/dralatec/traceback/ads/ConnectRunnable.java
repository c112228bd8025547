package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

/**
 * Runs when the connectors are started for the current user id: after a change of user the old
 * id is sent as an extra id of the new user, and the app is reported if it is in the foreground.
 */
final class ConnectRunnable extends SafeRunnable {

    private DralatecTracebackImpl impl;
    private boolean userChanged;
    private String oldUserId;
    private boolean sendReport;

    ConnectRunnable(DralatecTracebackImpl impl, boolean userChanged, String oldUserId, boolean sendReport) {
        this.impl = impl;
        this.userChanged = userChanged;
        this.oldUserId = oldUserId;
        this.sendReport = sendReport;
    }

    @Override
    public final void safeRun() {
        if (userChanged && oldUserId != null) {
            ExtraUserIdSender.sendValue(oldUserId, impl.eventDispatcher);
        }
        if (sendReport) {
            impl.eventDispatcher.reportAppInfo();
        }
    }
}
