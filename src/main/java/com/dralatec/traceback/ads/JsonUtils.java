/*
 * Static helpers for org.json data: copying and merging objects, turning arrays and objects into
 * Java lists and maps through small reader callbacks, capping string lengths throughout a nested
 * structure, building a four-field timing object, and finding keys by regex or from a list of
 * candidates. List and map conversion runs through mapJsonArray and toMap, and toList,
 * optStringList and toStringMap supply the readers. Truncation recurses, with truncateStrings and
 * truncateArrayStrings passing each value to truncateValue, which descends into nested containers.
 * Literal keys and log texts come from decodeString or EncodedStrings, and the class holds no
 * state.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * Callback for mapJsonArray that turns one array slot into a list item; returning null drops
     * that slot.
     */
    public interface ArrayItemReader<T> {
        T readItem(JSONArray array, int index);
    }

    /**
     * Callback for toMap that turns the value under one key into a map value.
     */
    public interface KeyValueReader<T> {
        T readValue(JSONObject json, String key);
    }

    // Decodes an obfuscated string: shifts each char, rotates left and optionally reverses.
    private static String decodeString(int rotation, int offset, int length, String text0, boolean reverse) {
        char[] text1 = null;
        if (text0 != null) {
            text1 = text0.toCharArray();
        }
        char[] text4 = text1;
        char[] text5 = new char[length];
        int p3 = 0;
        while (p3 < length) {
            // Each char code moves by offset minus 10, so an offset of 12 turns 'a' into 'c'.
            int temp = text4[p3] + offset;
            temp -= 10;
            text5[p3] = (char) temp;
            p3++;
        }
        // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab, and
        // rotation must lie within 0..length for the copies to stay in bounds.
        if (rotation > 0) {
            char[] dataLength = new char[length];
            System.arraycopy(text5, 0, dataLength, 0, length);
            System.arraycopy(dataLength, 0, text5, length - rotation, rotation);
            System.arraycopy(dataLength, rotation, text5, 0, length - rotation);
        }
        // Reversal runs after the rotation, so the two steps are applied in that order.
        if (reverse) {
            char[] data = new char[length];
            p3 = 0;
            while (p3 < length) {
                data[p3] = text5[length - p3 - 1];
                p3++;
            }
            text5 = data;
        }
        return new String(text5);
    }

    public static JSONObject copyJson(JSONObject src) {
        return copyJsonMaybeStrip(src, false);
    }

    public static JSONObject copyJsonMaybeStrip(JSONObject src, boolean strip) {
        JSONObject copy;
        if (src == null) {
            copy = new JSONObject();
        } else {
            try {
                // Serialising and reparsing gives a deep copy, so later edits to the copy never
                // reach nested values of src.
                copy = new JSONObject(src.toString());
                if (strip) {
                    copy.remove(EncodedStrings.decodedString050);
                }
            } catch (JSONException e) {
                // A null source or a failed reparse both yield an empty object rather than null.
                copy = new JSONObject();
            }
        }
        return copy;
    }

    public static JSONObject mergeJson(JSONObject dest, JSONObject src) {
        return mergeJsonInto(dest, src, false);
    }

    /**
     * Copies are shallow: each value from src is put into dest as is, keys already in dest are
     * overwritten, and dest must be non-null whenever src is non-null.
     */
    public static JSONObject mergeJsonInto(JSONObject dest, JSONObject src, boolean strip){
        if (src != null) {
            Iterator keys = src.keys();
            while (keys.hasNext()) {
                String name = (String) keys.next();
                try {
                    dest.put(name, src.get(name));
                } catch (JSONException e) {
                    LogUtils.LogError(decodeString(9, 93, 16, "", false).intern(), decodeString(7, 109, 19, "", true).intern(), e);
                }
            }
            if (strip) {
                // The strip key is removed after the merge, so it goes even if dest already held
                // it before the call.
                dest.remove(EncodedStrings.decodedString050);
            }
        }
        return dest;
    }

    public static <T> List<T> toList(JSONArray json) {
        return mapJsonArray(json, new ArrayItemReader<T>() {
            public T readItem(JSONArray arr, int i) {
                // The cast is unchecked, so the list holds whatever values the array stores,
                // whatever T the caller names.
                return (T) arr.opt(i);
            }
        });
    }

    public static <T> List<T> mapJsonArray(JSONArray arr, ArrayItemReader<T> reader) {
        List<T> res;
        // A null array yields null, not an empty list, so callers must tell the two apart.
        if (arr == null) {
            res = null;
        } else {
            res = new ArrayList<T>();
            for (int i = 0; i < arr.length(); ++i) {
                T item = reader.readItem(arr, i);
                // Items the reader returns as null are left out, so the list can be shorter than
                // the array.
                if (item != null) {
                    res.add(item);
                }
            }
        }
        return res;
    }

    public static List<String> optStringList(JSONObject json, String key, List<String> defaultValue) {
        // json itself must be non-null; a key that is missing or not an array gives defaultValue.
        JSONArray arr = json.optJSONArray(key);
        if (arr == null) {
            return defaultValue;
        }
        return toList(arr);
    }

    // Truncates nested string values to the given length; empty strings are removed.
    public static void truncateStrings(JSONObject json, int max) {
        try {
            JSONArray names = json.names();
            if (names != null) {
                for (int i = 0; i < names.length(); ++i) {
                    String name = names.optString(i);
                    // Nested objects and arrays are changed in place and give null here, so only
                    // plain strings are written back.
                    String truncated = truncateValue(json.opt(name), max);
                    if (truncated != null) {
                        // An empty string is written as null; strings inside arrays are written
                        // back even when empty.
                        if (truncated.equals("")) {
                            truncated = null;
                        }
                        json.put(name, truncated);
                    }
                }
            }
        } catch (JSONException e) {
            // Each nested object catches its own failures in this method, so an error deep down
            // stops only that object.
            LogUtils.LogError(decodeString(9, 93, 16, "", false).intern(), decodeString(5, 109, 21, "", false).intern(), e);
        }
    }

    private static void truncateArrayStrings(JSONArray json, int max) throws JSONException {
        for (int i = 0; i < json.length(); ++i) {
            String truncated = truncateValue(json.opt(i), max);
            if (truncated != null) {
                json.put(i, truncated);
            }
        }
    }

    private static String truncateValue(Object value, int max) throws JSONException {
        String result = null;
        if (value instanceof JSONObject) {
            truncateStrings((JSONObject) value, max);
        } else if (value instanceof JSONArray) {
            truncateArrayStrings((JSONArray) value, max);
        } else if (value instanceof String) {
            result = (String) value;
            // A string of exactly max chars stays unchanged; a longer one is cut to max chars and
            // a suffix is added, so with max 5 "abcdefgh" becomes "abcde" plus the suffix and ends
            // up longer than max.
            if (result.length() > max) {
                result = result.substring(0, max) + decodeString(7, 94, 14, "", true).intern();
            }
        }
        return result;
    }

    public static Map<String, String> toStringMap(JSONObject json) {
        return toMap(json, new KeyValueReader<String>() {
            public String readValue(JSONObject json, String key) {
                // optString turns non-string values into their text, while a missing key or JSON
                // null gives null.
                return json.optString(key, null);
            }
        });
    }

    public static <T> Map<String, T> toMap(JSONObject json, KeyValueReader<T> reader) {
        Map<String, T> res;
        if (json == null) {
            res = null;
        } else {
            // A HashMap keeps no key order, and a null object yields null rather than an empty
            // map.
            res = new HashMap<String, T>();
            Iterator keys = json.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                res.put(key, reader.readValue(json, key));
            }
        }
        return res;
    }

    public static JSONObject createTimingJson(int min, int max, long average, long samples){
        JSONObject data = new JSONObject();

        // Any average of -1 or below stands for no data: all four fields become -1 and min, max
        // and samples are ignored.
        if (average <= -1L) {
            try {
                data.put(decodeString(1, 130, 1, "", false).intern(), -1);
                data.put(decodeString(1, 131, 1, "", false).intern(), -1);
                data.put(decodeString(1, 126, 1, "", false).intern(), -1);
                data.put(decodeString(1, 127, 1, "", false).intern(), -1);
            } catch (JSONException e) {
                LogUtils.LogError(decodeString(9, 93, 16, "", false).intern(), decodeString(27, 108, 29, "", false).intern(), e);
            }
        }else {
            try {
                data.put(decodeString(1, 130, 1, "", false).intern(), min);
                data.put(decodeString(1, 131, 1, "", false).intern(), max);
                data.put(decodeString(1, 126, 1, "", false).intern(), average);
                data.put(decodeString(1, 127, 1, "", false).intern(), samples);
            } catch (JSONException e) {
                LogUtils.LogError(decodeString(9, 93, 16, "", false).intern(), decodeString(27, 108, 29, "", false).intern(), e);
            }
        }

        return data;
    }

    public static boolean matchesAny(String key, JSONArray patterns){
        if (key!=null && patterns != null) {
            for (int i=0; i<patterns.length(); i++) {
                // String.matches needs the whole key to match, so a pattern "ab" does not match
                // the key "abc".
                Boolean toCheck = key.matches(patterns.optString(i));
                // The comparison with 36 holds exactly when the match succeeded, so the first
                // matching pattern returns true.
                if ((toCheck ? 36 : 93) == 36) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String findFirstKey(JSONObject value, JSONArray keys) {
        if (value != null) {
            if ((keys != null ? 1 : 0) >= 1) {
                // The condition holds exactly while i is below the length, so keys are tried in
                // array order and the first one present in value wins.
                for (int i = 0; (i < keys.length() ? 0 : 1) != 1; i++) {
                    String key = keys.optString(i);
                    if (value.has(key)) {
                        return key;
                    }
                }
            }
        }
        return null;
    }
}
