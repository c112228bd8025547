/*
 * Supplies the name, SDK class, configuration pair and script bridge for one ad network. Every
 * string is decoded at runtime by decodeText. Each method steps the static counters stateA and
 * stateB, which all calls share, and their parity selects between branches.
 */
package com.dralatec.traceback.ads;

import com.aerserv.sdk.utils.UrlBuilder;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.NetworkDescriptor.NameValuePair;

public final class AerServAdapter implements AdapterSpec {

    @Override public final String getNetworkName() {
        int n = stateB + 111;
        stateA = n % 128;
        String name = decodeText("").intern();
        n = stateA + 49;
        stateB = n % 128;
        if (n % 2 != 0) {
            // Always throws a NullPointerException
            ((AerServAdapter) null).superHashCode();
        }
        return name;
    }

    /**
     * Returns the SDK's UrlBuilder class; the counter step only advances shared state.
     */
    @Override public final Class getSdkClass() {
        int n = stateA + 37;
        stateB = n % 128;
        Class<UrlBuilder> sdkClass = UrlBuilder.class;
        if (n % 2 != 0) {
            // Always throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        return sdkClass;
    }

    @Override public final NameValuePair getConfig() {
        // Both halves of the pair are decoded and interned before the counters move.
        NameValuePair config = new NameValuePair(decodeText("").intern(), decodeText("").intern());
        int n = stateB + 117;
        stateA = n % 128;
        if (n % 2 == 0) {
            // Always throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        return config;
    }

    @Override public final ScriptBridge createAdapter(final IAgent agent) {
        // The bridge is built from a decoded identifier and the caller's agent.
        AerServAgent adapter = new AerServAgent(decodeText("").intern(), agent);
        int n = stateA + 21;
        stateB = n % 128;
        return adapter;
    }

    /**
     * The first char of the input is the key. Each later char at index j is XORed with j times the
     * key and with seedLong, so the output is one char shorter than the input. For example, with
     * key k, the char at index 2 becomes payload[2] ^ (2*k) ^ seedLong, cast to char.
     */
    private static String decodeText(String s) {
        char[] payload = null;
        if (s != null) {
            int n = stateA + 71;
            stateB = n % 128;
            payload = s.toCharArray();
            if (n % 2 != 0) {
                // Always throws a NullPointerException
                int length = ((Object[]) null).length;
            }
        }
        char key = payload[0];
        char[] result = new char[payload.length - 1];
        for (int j = 1; j < payload.length; j++) {
            // The XOR is done in long arithmetic because seedLong is a long; the char cast keeps
            // only the low 16 bits.
            result[j - 1] = (char) (payload[j] ^ (j * key) ^ seedLong);
        }
        String text = new String(result);
        int n = stateA + 3;
        stateB = n % 128;
        if (n % 2 != 0) {
            // Always throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        return text;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    // Obfuscation counters; their parity selects the branches above.
    private static long seedLong = -63409485334554915L;
    private static int stateA = 1;
    private static int stateB;
}
