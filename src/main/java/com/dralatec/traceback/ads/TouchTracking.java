package com.dralatec.traceback.ads;

/**
 * Types of the touch tracking done by {@link TouchMonitor}.
 */
final class TouchTracking {

    // The kind of the listeners TouchMonitor keeps.
    interface DoneCallback {
    }
}
