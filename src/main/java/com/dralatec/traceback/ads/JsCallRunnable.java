/*
 * Performs one bridge call on the main thread, resolving the JavaScript namespace first when its
 * JsBridgeContext is not set up. In that case safeRun posts an EvaluateScriptTask for the owner's
 * function name with a JsResultCallback wrapping this object; that callback stores namespace and
 * data on the owner, sets finished and then issues the callJs itself. Once finished is true,
 * safeRun calls the function directly under its namespace-qualified name. JsResultCallback reads
 * the fields.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.JsCallback;
import com.dralatec.traceback.SafeRunnable;

final class JsCallRunnable extends SafeRunnable {

    final JsBridgeContext owner;
    final JsBridge bridge;
    final JsCallback callback;
    final String eventName;
    final Object[] args;

    JsCallRunnable(JsBridgeContext owner, JsBridge bridge, JsCallback callback, String eventName,
                          Object[] args) {
        this.owner = owner;
        this.bridge = bridge;
        this.callback = callback;
        this.eventName = eventName;
        this.args = args;
    }

    @Override
    public final void safeRun() {
        int i = opCounter + 69;
        callDepth = i % 128;
        boolean finished = owner.finished;
        if (i % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        // The namespace is resolved first when the context is not set up yet.
        if (!finished) {
            // Each call made while finished is still false posts its own evaluation, so several
            // early calls each resolve the namespace.
            bridge.runOnMainThread(
                new com.dralatec.traceback.ads.EvaluateScriptTask(
                    bridge,
                    owner.functionName,
                    new JsResultCallback(this)));
            int i2 = callDepth + 21;
            opCounter = i2 % 128;
            if (i2 % 2 != 0) {
                Object[] objArr = null;
                int length = objArr.length;
            }
            // Returning here matters: the namespace is still unset, and the result callback makes
            // the call later.
            return;
        }
        // The full name is namespace, a fixed separator, then eventName, with args passed through
        // unchanged.
        bridge.callJs(callback,
                owner.namespace + decodeChars((byte) 112, -12, (short) -117, -471365708, 1958509131).intern() + eventName,
                args);
    }


    private static byte[] byteTable = {-10};
    private static int charBase = -1958509085;
    private static int offset = 11;
    private static short[] shortTable = null;
    private static int opCounter;
    private static int keyBase = 471365708;
    private static int callDepth = 1;

    // Decodes an obfuscated string from the lookup table.
    private static String decodeChars(byte mask, int length, short delta, int index, int first) {
        StringBuilder sb = new StringBuilder();
        // count is how many characters are produced, for example length 5 gives 16; a sum of
        // exactly -1 reads the count from the table instead.
        int count = length + offset;
        boolean lookup = count == -1;
        if (lookup) {
            int i = callDepth + 101;
            opCounter = i % 128;
            if (i % 2 != 0) {
                Object[] objArr = null;
                int len = objArr.length;
            }
            if (byteTable != null) {
                count = (byte) (byteTable[keyBase + index] + offset);
            } else {
                count = (short) (shortTable[keyBase + index] + offset);
            }
        }

        // A count of zero or below yields an empty string.
        if (count > 0) {
            int i = callDepth + 107;
            opCounter = i % 128;
            int pos;
            if (i % 2 == 0) {
                pos = index + count - 2 + keyBase;
            } else {
                pos = index * count / 3 % keyBase;
            }
            if (lookup) {
                pos++;
            }

            char c = (char) (first + charBase);
            sb.append(c);

            // Each later character is the previous one plus the table entry at pos adjusted by
            // delta and XORed with mask, with pos walking backwards.
            for (int k = 1; k < count; k++) {
                int i2 = callDepth + 51;
                opCounter = i2 % 128;
                int i3 = i2 % 2;
                short step;
                if (byteTable != null) {
                    step = (byte) (byteTable[pos] + delta);
                } else {
                    step = (short) (shortTable[pos] + delta);
                }
                pos--;
                c += step ^ mask;
                sb.append(c);
            }
        }

        return sb.toString();
    }

}
