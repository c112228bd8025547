/*
 * Wraps an extra user id under uid and stores it through the dispatcher's sendEvent as an
 * extra_user_id event.
 */
package com.dralatec.traceback.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an extra user id as an event of its own.
 */
public final class ExtraUserIdSender {

    static final String EVENT_NAME = "extra_user_id";
    static final String KEY_USER_ID = "uid";

    public static void sendValue(String extraUserId, EventDispatcher eventDispatcher) {
        JSONObject data = new JSONObject();
        try {
            data.put(KEY_USER_ID, extraUserId);
        } catch (JSONException e) {
            // If the JSON cannot be built, the error is logged and no event is sent.
            Logger.logError(EventDispatcher.TAG, EVENT_NAME, e, true);
            return;
        }
        eventDispatcher.sendEvent(EVENT_NAME, data);
    }
}
