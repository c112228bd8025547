package com.dralatec.traceback.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Returns the first instance seen for each equal string.
 */
public final class StringPool {
    private static Map<String, String> pool = new HashMap<String, String>();

    /**
     * Entries are never removed. A null value is stored and comes back as null.
     */
    public static String intern(String value) {
        String last = pool.get(value);
        if (last == null) {
            pool.put(value, value);
        } else {
            value = last;
        }
        return value;
    }
}
