package com.dralatec.traceback.ads;

import com.dralatec.traceback.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class JsResultCallback implements JsCallback {

    private static int callCounter = 1;

    private static char xorChar = '\ua985';
    private static int xorInt;
    private static long xorLong;
    private static int opCounter;
    private JsCallRunnable runnable;

    JsResultCallback(JsCallRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            runnable.owner.namespace = json.optString(decodeString(-1302172854, "", '\uceaa', "", "\u0000\u0000\u0000\u0000").intern());
            runnable.owner.data = json.optString(decodeString(-409318078, "", '\u5b31', "", "\u0000\u0000\u0000\u0000").intern());
            runnable.owner.finished = true;
        } catch (JSONException e) {
            runnable.callback.onError(decodeString(-394297952, "", '\ua915', "", "\u0000\u0000\u0000\u0000").intern() + result);
            return;
        }
        int i0 = opCounter + 45;
        callCounter = i0 % 128;
        int i1 = i0 % 2;

        runnable.bridge.callJs(
                runnable.callback,
                runnable.owner.namespace + decodeString(1891674649, "", '\ue022', "", "\u0000\u0000\u0000\u0000").intern() + runnable.eventName,
                runnable.args
        );
        int i = callCounter + 41;
        opCounter = i % 128;
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }

    }

    @Override
    public void onError(String errorDescription) {
        runnable.callback.onError(decodeString(0, "", '\u0000', "", "\u0000\u0000\u0000\u0000").intern() + errorDescription);
        int i = callCounter + 95;
        opCounter = i % 128;
        if (i % 2 != 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    // Decodes an obfuscated string from its key, data and seed arrays.
    private static String decodeString(int i, String str, char c, String str2, String str3) {
        char[] cArr = null;
        char[] cArr2;
        int i2 = opCounter + 121;
        callCounter = i2 % 128;
        char[] cArr3 = null;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            if (str3 != null) {
                cArr = str3.toCharArray();
            }
        } else if (str3 != null) {
            cArr = str3.toCharArray();
        }
        if (str2 != null) {
            cArr2 = str2.toCharArray();
        } else {
            cArr2 = null;
        }
        if (str != null) {
            cArr3 = str.toCharArray();
            int i3 = callCounter + 11;
            opCounter = i3 % 128;
        }
        cArr3 = cArr3.clone();
        cArr = cArr.clone();
        cArr3[0] = (char) (cArr3[0] ^ c);
        cArr[2] = (char) (cArr[2] + i);
        char[] cArr4 = new char[cArr2.length];
        for (int i4 = 0; i4 < cArr2.length; i4++) {
            int i5 = callCounter + 23;
            opCounter = i5 % 128;
            int i6 = i5 % 2;
            com.dralatec.traceback.ads.CharMixer.mix(cArr3, cArr, i4);
            cArr4[i4] = (char) (cArr2[i4] ^ cArr3[(i4 + 3) % 4] ^ xorLong ^ xorInt ^ xorChar);
        }
        return new String(cArr4);
    }

}
