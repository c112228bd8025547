package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class MainThreadRetry extends SafeRunnable {

    private Runnable r;

    private TouchMonitor owner;

    MainThreadRetry(TouchMonitor owner, Runnable r) {
        this.owner = owner;
        this.r = r;
    }

    @Override
    public void safeRun() {
        r.run();
    }
}
