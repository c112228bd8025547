/*
 * Holds the per-function state of a JavaScript bridge call: whether setup has finished, plus the
 * namespace and data strings that JsResultCallback fills in from a JSON result. callFunction hands
 * each call to the bridge's main thread as a JsCallRunnable, which reads this state to decide
 * whether the namespace must be resolved first.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.JsCallback;
import com.dralatec.traceback.JsContext;

public final class JsBridgeContext implements JsContext {

    static int counter = 1;
    static int opCounter;
    private static long key = 2979361402175880215L;

    /**
     * Set to true only once a result has filled namespace and data; until then every call starts
     * another evaluation.
     */
    boolean finished;
    String data;
    String namespace;

    private JsBridge bridge;
    String functionName;

    public JsBridgeContext(JsBridge bridge, String functionName) {
        this.bridge = bridge;
        this.functionName = functionName;
    }

    @Override
    public String toString() {
        // A null namespace or data prints as the text null through string concatenation.
        String result = decode("").intern() + namespace + decode("").intern() + data + decode("").intern();
        int i = counter + 107;
        opCounter = i % 128;
        int i2 = i % 2;
        return result;
    }

    @Override
    public void callFunction(final JsCallback callback, final String name, final Object... args) {
        int i = opCounter + 57;
        counter = i % 128;
        int i2 = i % 2;
        // With no bridge the call is dropped and the callback never hears back.
        if (bridge != null) {
            bridge.runOnMainThread(new JsCallRunnable(this, bridge, callback, name, args));
            int i3 = counter + 75;
            opCounter = i3 % 128;
            int i4 = i3 % 2;
        }
    }

    // Decodes an obfuscated string: the first char is the key for the rest.
    private static String decode(String str) {
        int i = opCounter + 7;
        counter = i % 128;
        char[] cArr = null;
        if (i % 2 == 0) {
            int i2 = 25 / 0;
            if (str != null) {
                cArr = str.toCharArray();
            }
        } else if (str != null) {
            cArr = str.toCharArray();
        }
        char c2 = cArr[0];
        char[] c = new char[cArr.length - 1];
        int i3 = 1;
        while (i3 < cArr.length) {
            int i4 = opCounter + 39;
            counter = i4 % 128;
            int i5 = i4 % 2;
            // Output char i-1 is input char i XORed with the first char times i and with key, cut
            // to 16 bits by the cast.
            c[i3 - 1] = (char) (cArr[i3] ^ (c2 * i3) ^ key);
            i3++;
            int i6 = opCounter + 87;
            counter = i6 % 128;
            int i7 = i6 % 2;
        }
        String str2 = new String(c);
        int i8 = counter + 63;
        opCounter = i8 % 128;
        int i9 = i8 % 2;
        return str2;
    }
}
