package com.dralatec.traceback.ads;

/**
 * Told when the app moves to the background or comes back (see {@link ForegroundMonitor}).
 */
public interface ForegroundListener {

    void onBackground();

    void onForeground();
}
