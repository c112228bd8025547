package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A listener argument of a definition section: the kind of listener (label), its attributes
 * (payload), the name of its filter function (source) and its class names (tags).
 */
public final class TraceDescriptor {
    private String label;
    private JSONObject payload;
    private String source;
    private List<String> tags = new ArrayList<String>();

    TraceDescriptor(JSONObject json) {
        label = StringPool.intern(json.optString("label"));
        payload = json.optJSONObject("payload") != null ? json.optJSONObject("payload") : new JSONObject();
        source = json.optString("source");
        JSONArray names = json.optJSONArray("tags");
        for (int i = 0; names != null && i < names.length(); i++) {
            tags.add(StringPool.intern(names.optString(i)));
        }
    }

    public final String getLabel() {
        return label;
    }

    public final JSONObject getPayload() {
        return payload;
    }

    public final String getSource() {
        return source;
    }

    public final List<String> getTags() {
        return tags;
    }
}
