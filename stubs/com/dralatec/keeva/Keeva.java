// Stand-in for Dralatec's Keeva key-value store library (com.dralatec.keeva): only the members this project calls.
package com.dralatec.keeva;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps values in private SharedPreferences called name and ignores password; queries walk keys in
 * sorted order, read a trailing * as a prefix, skip non-string values and stop at limit.
 */
public class Keeva {
    private final SharedPreferences prefs;

    public Keeva(Context context, String name, String password) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getForNonEncryptedKey(String key) {
        return prefs.getString(key, null);
    }

    public void putForNonEncryptedKey(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void removeForNonEncryptedKey(String key) {
        prefs.edit().remove(key).commit();
    }

    public int countForNonEncryptedQuery(String pattern) {
        return getForNonEncryptedQuery(pattern).size();
    }

    public HashMap<String, String> getForNonEncryptedQuery(String pattern) {
        return getForNonEncryptedQuery(pattern, Integer.MAX_VALUE);
    }

    public HashMap<String, String> getForNonEncryptedQuery(String pattern, int limit) {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : new TreeMap<>(prefs.getAll()).entrySet()) {
            if (result.size() >= limit) {
                break;
            }
            if (matches(pattern, entry.getKey()) && entry.getValue() instanceof String) {
                result.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return result;
    }

    private static boolean matches(String pattern, String key) {
        if (pattern.endsWith("*")) {
            return key.startsWith(pattern.substring(0, pattern.length() - 1));
        }
        return key.equals(pattern);
    }
}
