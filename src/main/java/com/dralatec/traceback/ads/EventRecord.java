/*
 * Holds one event as a raw data string, a source pairing an integer type with a name, and a
 * timestamp, all set by the constructor and only read afterwards; getDataJson parses the stored
 * string anew on each call.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encapsulates all components of a Traceback event.
 */
public final class EventRecord {

    /**
     * Encapsulates the source of an EventRecord.
     */
    public static final class EventSource {

        private int type;

        private String name;

        public EventSource(int type, String name) {

            this.type = type;
            this.name = name;
        }

        public final int getType() {
            return type;
        }

        public final String getName() {
            return name;
        }
    }

    private String data;

    private EventSource source;

    private long timestamp;

    public EventRecord(String data, int sourceType, String sourceName, long timestamp) {
        this.data = data;
        this.timestamp = timestamp;
        // Callers pass the type and name separately; the EventSource is built here from them.
        this.source = new EventSource(sourceType, sourceName);
    }

    public final String getData() {
        return data;
    }

    public final JSONObject getDataJson() throws JSONException {
        // Null or empty data gives an empty JSONObject rather than a parse error; other non-JSON
        // text throws JSONException.
        return !TextUtils.isEmpty(data) ? new JSONObject(data) : new JSONObject();
    }

    public final EventSource getSource() {
        return source;
    }

    public final long getTimestamp() {
        return timestamp;
    }


}
