package com.dralatec.traceback.ads;

import org.json.JSONObject;

/**
 * The web-view script reference of a connector definition: the eTag and the comma-separated
 * tags that ConnectorImpl hands to loadWebViewJs. Both are null when the definition has none.
 */
public final class StringPair {
    private String eTag;
    private String tags;

    StringPair(JSONObject json) {
        if (json != null) {
            eTag = json.optString("etag");
            tags = json.optString("tags");
        }
    }

    public final String getPrimary() {
        return eTag;
    }

    public final String getSecondary() {
        return tags;
    }
}
