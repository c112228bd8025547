/*
 * Lets a connector give extra JSON for a named event's data.
 */
package com.dralatec.traceback;

import org.json.JSONObject;

public interface ConnectorEventExpander {
    JSONObject getDataToExpand(String eventName, JSONObject data);
}
