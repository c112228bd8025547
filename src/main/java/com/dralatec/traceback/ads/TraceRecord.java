/*
 * Pairs a JSON payload with a string id and turns the two into a new JSONObject on request. The
 * field names for that object come from decryptString, which deciphers text two chars at a time
 * through PairCipher using four static key chars.
 */
package com.dralatec.traceback.ads;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class TraceRecord {

    private boolean requiresSync;

    /**
     * A random UUID string unless a caller supplies one through the three-argument constructor.
     */
    private String id;

    private JSONObject payload;

    /**
     * New records get requiresSync false and a fresh random UUID, so two records built from the
     * same payload still get different ids.
     */
    TraceRecord(JSONObject payload) {
        this(payload, false, UUID.randomUUID().toString());
    }

    /**
     * Keeps the given payload reference rather than a copy. Later changes to that JSONObject show
     * up in getPayload and toJson.
     */
    TraceRecord(JSONObject payload, boolean requiresSync, String id) {
        this.payload = payload;
        this.requiresSync = requiresSync;
        this.id = id;
    }

    /**
     * Builds a fresh object on every call, with the payload nested under one field and the id
     * under the other. Both field names come from decryptString.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(decryptString("").intern(), this.payload);
        json.put(decryptString("").intern(), this.id);
        int i = rotationIndex + 51;
        rotationIndexNext = i % 128;
        if (i % 2 == 0) {
            return json;
        }
        Object obj = null;
        obj.hashCode();
        return json;
    }

    public final JSONObject getPayload() {
        int i = rotationIndexNext + 77;
        rotationIndex = i % 128;
        if ((i % 2 == 0 ? '>' : 'T') != 'T') {
            Object[] objArr = null;
            JSONObject json = this.payload;
            if (objArr.length <= 0) {
                return json;
            }
        } else {
            return this.payload;
        }
        return null;
    }

    public final String getId() {
        int i = rotationIndex + 73;
        rotationIndexNext = i % 128;
        String str = this.id;
        int j = rotationIndexNext + 99;
        rotationIndex = j % 128;
        return str;
    }

    private static char cipherKey1 = '\ud7e3';

    private static char cipherKey2 = '\u201a';

    private static char cipherKey3 = '\u535c';

    private static char cipherKey4 = '\u6d9c';

    private static int rotationIndex = 1;

    private static int rotationIndexNext;

    // Deciphers the string two chars at a time; the first decoded char holds the length
    private static String decryptString(String str) {
        char[] charArray = null;
        int i = rotationIndex + 95;
        rotationIndexNext = i % 128;
        if (str != null) {
            int j = rotationIndex + 17;
            rotationIndexNext = j % 128;
            charArray = str.toCharArray();
            int k = rotationIndexNext + 19;
            rotationIndex = k % 128;
        }
        char[] cArr = new char[charArray.length];
        char[] pair = new char[2];
        int n = 0;
        // Characters are consumed in pairs: PairCipher.decrypt changes pair in place and the two
        // results are copied back. An odd-length input makes charArray[next] throw on the last
        // step.
        while (n < charArray.length) {
            int j = rotationIndex + 73;
            rotationIndexNext = j % 128;
            pair[0] = charArray[n];
            int next = n + 1;
            pair[1] = charArray[next];
            PairCipher.decrypt(pair, cipherKey1, cipherKey2, cipherKey3, cipherKey4);
            cArr[n] = pair[0];
            cArr[next] = pair[1];
            n += 2;
            int k = rotationIndexNext + 31;
            rotationIndex = k % 128;
        }
        // Character 0 is skipped, so the result holds cArr[0] characters starting at index 1.
        // Anything decoded past that count is dropped.
        return new String(cArr, 1, cArr[0]);
    }
}
