package com.dralatec.traceback.ads;

import org.json.JSONObject;

/**
 * Base of the views over the server's settings answer: holds the answer and the parser the
 * views share.
 */
abstract class JsonHolder {
    private JSONObject json = new JSONObject();
    private PayloadParser details;

    final JSONObject getJson() {
        return json;
    }

    final void setJson(JSONObject json) {
        this.json = json;
    }

    final PayloadParser getDetails() {
        return details;
    }

    final void setDetails(PayloadParser details) {
        this.details = details;
    }
}
