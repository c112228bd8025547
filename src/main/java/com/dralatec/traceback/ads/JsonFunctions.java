/*
 * Exposes the Options context's current JSON object as a static function.
 */
package com.dralatec.traceback.ads;

import org.json.JSONObject;

public final class JsonFunctions extends BaseFunctions {
    public static JSONObject getCurrentJson(final Options context) {
        return context.getCurrentJson();
    }
}
