/*
 * Receives the user id when ready, as getGAIDWithFallbackAsync delivers it.
 */
package com.dralatec.traceback;

public interface UidReadyCallback {
    void onUidReady(String uid);
}
