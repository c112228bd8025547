/*
 * Delivers one JavaScript result to the callback stored under its ID, removing the entry so each
 * callback fires at most once. A result that starts with a decoded marker goes to onError with the
 * marker stripped. Any other result, null included, goes to onResult.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.JsCallback;
import com.dralatec.traceback.SafeRunnable;

/**
 * A task that delivers a result returned from JavaScript to the matching callback.
 */
final class ResultReturnTask extends SafeRunnable {
	private JsInterface owner;
    private String callbackID;
    private String result;

    ResultReturnTask(JsInterface owner, String callbackID, String result) {
        this.owner = owner;
        this.callbackID = callbackID;
        this.result = result;
    }

    @Override
    public final void safeRun() {
        JsCallback callback = owner.bridge.callbacks.remove(callbackID);
        // An unknown or already-delivered ID is ignored.
        if (callback == null) {
            return;
        }

        if (result != null) {
            if (result.startsWith(decodeString(0, (char)3501, 22).intern())) {
                callback.onError(result.substring(decodeString(0, (char)3501, 22).intern().length()));
                return;
            }
        }
        callback.onResult(result);
    }
        private static long key2 = -4242797585164097969L;

    private static char[] table2 = {};

    /**
     * Each char is table2[offset+i] XORed with the low 16 bits of i*key2 and with initialKey.
     */
    private static String decodeString(int offset, char initialKey, int n) {
        char[] res = new char[n];
        for (int i = 0; i < n; i++) {
            res[i] = (char) (table2[offset + i] ^ (i * key2) ^ initialKey);
        }
        return new String(res);
    }

}
