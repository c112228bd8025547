package com.dralatec.traceback.ads;

/**
 * A callback that can be set to receive Traceback event notifications.
 */
public interface EventListener {

    /**
     * Called with an {@link EventRecord} and an accompanying string.
     *
     * @param event the event record
     * @param message the accompanying string
     */
    void onEvent(EventRecord event, String message);

    /**
     * Same as {@link #onEvent(EventRecord, String)} but without the accompanying string.
     *
     * @param event event record
     */
    void onEvent(EventRecord event);
}
