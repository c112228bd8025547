/*
 * Reads typed settings from the JSON held by the JsonHolder base. Most getters look up one key and
 * supply a default when the key is absent or has the wrong type. Keys and several string defaults
 * are built at call time by decodeString from the static key table. Every getter, and decodeString
 * itself, rewrites the static tickA/tickB pair. In several getters the parity of that pair picks
 * between two lookup branches, so the branch taken depends on earlier calls. The two key-list
 * getters merge JSON entries into lists supplied by the details parser.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonSettings extends JsonHolder {
    /**
     * tickA and tickB are shared by all instances and by decodeString. Each update sets one from
     * the other plus a constant, modulo 128, so both stay within 0..127.
     */
    private static int tickB = 1;
    private static int tickA = 0;
    private static char[] keyChars = {};
    /**
     * keyMask is multiplied by each char's position in decodeString, so position 0 is XORed only
     * with the key char.
     */
    private static long keyMask = 7692553838038063065L;
    private final int defaultLimit = 40;
    private final int defaultPort = 9850;
    private final String stringDefault = decodeString(7, '\0', 0).intern();
    private final String stringFallback = decodeString(9, '\uba3f', 7).intern();
    /**
     * 120 seconds converted to milliseconds, i.e. 120000, returned by getFetchTimeout when its key
     * is missing.
     */
    private final int fallbackTimeout = (int) TimeUnit.SECONDS.toMillis(120);

    public JsonSettings(PayloadParser detailsParser) {
        // getIgnoredKeys and getIncludedKeys call getDetails(), so the parser is stored here
        // before any getter can run.
        setDetails(detailsParser);
    }

    public final int getFetchTimeout() {
        // If tickA is 0, tickB becomes 67, which is odd, so the first lookup is used; the two
        // branches differ only in the decoded key.
        tickB = (tickA + 67) % 128;
        return (tickB % 2 != 0 ? getJson().optInt(decodeString(3, '\u3825', 16).intern(), this.fallbackTimeout) : getJson().optInt(decodeString(2, '\u3825', 34).intern(), this.fallbackTimeout));
    }

    public final int getBatchSize() {
        int extractValue;
        tickA = (tickB + 105) % 128;
        // Both branches read the same decoded key with the default limit of 40, so the result does
        // not depend on the parity.
        if ((tickA % 2 != 0 ? 'J' : '\u0013') != 'J') {
            extractValue = getJson().optInt(decodeString(3, '\ub0ac', 19).intern(), this.defaultLimit);
        } else {
            extractValue = getJson().optInt(decodeString(3, '\ub0ac', 19).intern(), this.defaultLimit);
        }
        tickA = (tickB + 27) % 128;
        if (tickA % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return extractValue;
    }

    public final int getPort() {
        int optInt;
        tickB = (tickA + 9) % 128;
        if (tickA % 2 != 0) {
            // Both branches are identical and fall back to 9850 when the key is missing.
            optInt = getJson().optInt(decodeString(3, '\0', 22).intern(), this.defaultPort);
        } else {
            optInt = getJson().optInt(decodeString(3, '\0', 22).intern(), this.defaultPort);
        }
        tickB = (tickA + 81) % 128;
        return optInt;
    }

    public final List<String> getIgnoredKeys() {
        // The JSON list is appended to the list returned by getDetails().getOptions(), and that
        // same list object is returned. Parser entries come first, and duplicates are kept.
        List<String> options = getDetails().getOptions();
        List<String> optStringList = JsonUtils.optStringList(getJson(), decodeString(3, '\uac3e', 25).intern(), new ArrayList<>());
        options.addAll(optStringList);
        tickA = (tickB + 39) % 128;
        return options;
    }

    public final List<String> getIncludedKeys() {
        List<String> options = getDetails().getFilters();
        // Same merge as getIgnoredKeys, but it starts from the parser's filter list.
        options.addAll(JsonUtils.optStringList(getJson(), decodeString(3, '\u7ec9', 28).intern(), new ArrayList()));
        tickB = (tickA + 23) % 128;
        return options;
    }

    public final List<String> getStringArray() {
        List<String> strings = new ArrayList<>();
        JSONArray array = getJson().optJSONArray(decodeString(3, '\0', 31).intern());
        // A missing or non-array value leaves the result empty rather than null. optString turns
        // every element, including non-strings, into text.
        if (array != null) {
            tickA = (tickB + 119) % 128;
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.optString(i));
            }
        }
        tickA = (tickB + 11) % 128;
        if (tickA % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return strings;
    }

    public final String getEndpointName() {
        boolean z;
        JSONObject optJSONObject;
        tickB = (tickA + 65) % 128;
        if (tickB % 2 != 0) {
            optJSONObject = getJson().optJSONObject(decodeString(3, '\uff3d', 34).intern());
            if (optJSONObject != null) {
                z = true;
            } else {
                z = false;
            }
        } else {
            optJSONObject = getJson().optJSONObject(decodeString(4, '\uff3d', 95).intern());
            if (optJSONObject != null) {
                z = true;
            } else {
                z = false;
            }
        }
        // The field is read only when the nested object exists. Its default is the same decoded
        // value returned when the object itself is absent.
        if (z) {
            return optJSONObject.optString(decodeString(1, '\ua074', 37).intern(), decodeString(7, '\0', 0).intern());
        }
        String str = decodeString(7, '\0', 0).intern();
        tickA = (tickB + 47) % 128;
        if (tickA % 2 != 0) {
            int i = 71 / 0;
        }
        return str;
    }

    public final String getDefaultEndpoint() {
        JSONObject optJSONObject;
        tickB = (tickA + 47) % 128;
        if (tickB % 2 == 0) {
            optJSONObject = getJson().optJSONObject(decodeString(4, '\uff3d', 29).intern());
            // A missing nested object yields the same decoded value as stringFallback.
            if (optJSONObject == null) {
                return decodeString(9, '\uba3f', 7).intern();
            }
        } else {
            optJSONObject = getJson().optJSONObject(decodeString(3, '\uff3d', 34).intern());
            if (optJSONObject == null) {
                return decodeString(9, '\uba3f', 7).intern();
            }
        }
        tickA = (tickB + 25) % 128;
        // The parity of tickA picks both the field key and its default; the even branch reuses the
        // stringFallback decoding.
        String optString = tickA % 2 != 0 ? optJSONObject.optString(decodeString(1, '\0', 92).intern(), decodeString(103, '\uba3f', 42).intern()) : optJSONObject.optString(decodeString(1, '\0', 38).intern(), decodeString(9, '\uba3f', 7).intern());
        return optString;
    }

    public final long getRetryInterval() {
        tickB = (tickA + 45) % 128;
        // An even tickB reads one key with default 1, and an odd tickB reads another with default
        // 0. If tickA is 0, tickB is 45, which is odd, so the default is 0.
        if ((tickB % 2 == 0 ? 'M' : 27) == 'M') {
            return getJson().optLong(decodeString(5, '\0', 121).intern(), 1);
        }
        return getJson().optLong(decodeString(3, '\0', 39).intern(), 0);
    }

    public final long getCacheDuration() {
        long optLong;
        tickA = (tickB + 49) % 128;
        if (!(tickA % 2 != 0)) {
            // Either branch returns 0 when its key is absent.
            optLong = getJson().optLong(decodeString(2, '\u9177', 42).intern(), 0);
        } else {
            optLong = getJson().optLong(decodeString(3, '\u9177', 85).intern(), 0);
        }
        tickA = (tickB + 85) % 128;
        return optLong;
    }

    public final long getLastSyncTime() {
        tickB = (tickA + 105) % 128;
        // A missing or non-numeric value yields 0.
        long lastSyncTime = getJson().optLong(decodeString(2, '\u5d58', 44).intern(), 0);
        tickB = (tickA + 17) % 128;
        return lastSyncTime;
    }

    // Decodes length chars of the key table starting at offset.
    private static String decodeString(int length, char key, int offset) {
        tickB = (tickA + 45) % 128;
        char[] decoded = new char[length];
        int index = 0;
        while (index < length) {
            tickA = (tickB + 33) % 128;
            // Each char is the table char XOR index*keyMask XOR key, narrowed to its low 16 bits.
            // Reading offset+index requires offset+length to stay within keyChars.
            decoded[index] = (char) (int) (keyChars[offset + index] ^ index * keyMask ^ key);
            index++;
            tickB = (tickA + 43) % 128;
        }
        return new String(decoded);
    }
}
