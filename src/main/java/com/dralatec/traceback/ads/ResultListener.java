/*
 * Callback taking a result key, string data map and extra string.
 */
package com.dralatec.traceback.ads;

import java.util.Map;

public abstract interface ResultListener {
    void onResult(String key, Map<String, String> data, String extra);
}
