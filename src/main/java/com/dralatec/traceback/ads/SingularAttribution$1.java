/*
 * Delivers a finished attribution result: SingularAttribution.postResult wraps the owner, listener
 * and parameter map in this runnable, which hands the map to the listener with a decoded label and
 * then marks the owner as sent, so the retry runnable stops fetching.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

import java.util.Map;

final class SingularAttribution$1 extends SafeRunnable {

    private ResultListener callback;
    private Map params;
    private SingularAttribution owner;

    SingularAttribution$1(SingularAttribution attribution, ResultListener listener, Map params) {
        owner = attribution;
        callback = listener;
        this.params = params;
    }

    @Override
    public void safeRun() throws java.lang.Exception {
        callback.onResult(decodeText("").intern(), params, null);
        // Set only after onResult returns, so if the listener throws, this line is not reached and
        // retries may continue.
        owner.attributionSent = (true);
    }

    // Decodes an obfuscated string constant; the first decoded char holds the length
    private static String decodeText(String encoded) {
        char[] string = encoded != null ? encoded.toCharArray() : null;
        char[] decodedString = new char[string.length];
        char[] block = new char[2];
        // The input is read in pairs, so it must have an even length or the read at i + 1 runs
        // past the array; the four char constants form the fixed key passed to PairCipher.decrypt.
        for (int i = 0; i < string.length; i += 2) {
            block[0] = (char)string[i];
            block[1] = (char)string[i + 1];
            PairCipher.decrypt(block,(char) 30474,(char) 19820,(char) 63768,(char) 53465);
            decodedString[i] = block[0];
            decodedString[i + 1] = block[1];
        }
        int length = (int)decodedString[0];
        return new String(decodedString, 1, length);
    }
}
