package com.dralatec.traceback.ads;

import org.json.JSONObject;

/**
 * The web-view script reference of a connector definition: the eTag and the comma-separated
 * tags that ConnectorImpl hands to loadWebViewJs. Both are null when the definition has none.
 */
public final class StringPair {
    private String primary;
    private String secondary;

    StringPair(JSONObject json) {
        if (json != null) {
            primary = json.optString("etag");
            secondary = json.optString("tags");
        }
    }

    public final String getPrimary() {
        return primary;
    }

    public final String getSecondary() {
        return secondary;
    }
}
