/*
 * Callback with no arguments, registered through setupFrameListener and removed through
 * removeFrameListener.
 */
package com.dralatec.traceback;

public interface FrameListener {
    void onFrameChanged();
}
