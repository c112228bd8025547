package com.dralatec.traceback;

/**
 * The app's callback for full-screen ads shown and closed.
 */
public interface AdListener {
    void adDisplayed(String listenerId, Advertising.AdType adType);

    void adClosed(String listenerId, Advertising.AdType adType);
}
