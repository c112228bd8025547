/*
 * Receives Singular's attribution callback, turns the JSON object into a string map through
 * JsonUtils and passes it to the owner's postResult, which delivers it to the listener. Any
 * Throwable from the conversion or the posting is logged rather than thrown back into the SDK, and
 * in that case the listener receives nothing from this call.
 */
package com.dralatec.traceback.ads;

import net.singular.sdk.AttributionDataHandler;

import org.json.JSONObject;

import java.util.Map;

final class SingularAttribution$4 implements AttributionDataHandler {

    private ResultListener callback;
    private SingularAttribution attribution;

    SingularAttribution$4(SingularAttribution owner, ResultListener listener) {
        attribution = owner;
        callback = listener;
    }

    // Decodes an obfuscated string constant; the first decoded char holds the length
    private static String decodeLabel(String encoded) {
        char[] string = encoded != null ? encoded.toCharArray() : null;
        char[] decodedString = new char[string.length];
        char[] block = new char[2];
        // Same pair-wise scheme as the other label decoder but with its own four-char key, so an
        // odd-length input would overrun the array at i + 1.
        for (int i = 0; i < string.length; i += 2) {
            block[0] = (char) string[i];
            block[1] = (char) string[i + 1];
            PairCipher.decrypt(block, (char) 43774, (char) 40078, (char) 27740, (char) 24651);
            decodedString[i] = block[0];
            decodedString[i + 1] = block[1];
        }
        int length = (int) decodedString[0];
        return new String(decodedString, 1, length);
    }

    public void handle(JSONObject attributionData) {
        try {
            final Map params = JsonUtils.toStringMap(attributionData);
            attribution.postResult(params, callback);
        } catch (java.lang.Throwable e) {
            Logger.logError(decodeLabel("").intern(), decodeLabel("").intern(), e, false);
        }
    }
}
