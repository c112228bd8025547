/*
 * Supplies the Fyber entry for the provider contract. The name, both halves of the config pair and
 * the adapter key are each decoded from an embedded string on every call. The SDK class is
 * returned directly, and createAdapter wraps the agent in a new FyberAdapter.
 */
package com.dralatec.traceback.ads;

import com.fyber.Fyber;
import com.dralatec.traceback.IAgent;

public final class FyberProvider implements AdapterSpec {
    // Counters only used to obscure the control flow.
    private static int tempIndex;
    private static int stateIndex = 1;
    /**
     * Mixed into every char through a long XOR, but the char cast keeps only its low 16 bits.
     */
    private static long xorKey = 1720491862247949398L;

    @Override
    public final String getNetworkName() {
        int step = stateIndex + 121;
        tempIndex = step % 128;
        int parity = step % 2;
        String decodeString = decodeString("")
                .intern();
        int step2 = tempIndex + 49;
        stateIndex = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : 1) != 1) {
            try {
                ((FyberProvider) null).superHashCode();
                return decodeString;
            } catch (Throwable th) {
                throw th;
            }
        }
        return decodeString;
    }

    @Override
    public final Class getSdkClass() {
        int step = tempIndex + 99;
        stateIndex = step % 128;
        Class<Fyber> cls;
        if ((step % 2 == 0 ? 30 : 3) != 3) {
            cls = Fyber.class;
            try {
                int crash = 20 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            cls = Fyber.class;
        }
        int step2 = stateIndex + 23;
        tempIndex = step2 % 128;
        int parity = step2 % 2;
        return cls;
    }

    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        // Both halves are decoded and interned separately on each call; nothing is cached.
        NetworkDescriptor.NameValuePair nameValuePair = new NetworkDescriptor.NameValuePair(decodeString("")
                .intern(), decodeString("").intern());
        int step = stateIndex + 53;
        tempIndex = step % 128;
        int parity = step % 2;
        return nameValuePair;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        // Each call builds a fresh adapter, so two calls never share one.
        FyberAdapter fyberAdapter = new FyberAdapter(decodeString("").intern(), agent);
        int step = stateIndex + 79;
        tempIndex = step % 128;
        int parity = step % 2;
        return fyberAdapter;
    }

    // The first char is the seed; every other char is XORed with its position times the seed and the key.
    private static String decodeString(String encoded) {
        Object source = encoded;
        if ((encoded != null ? 0 : 1) != 1) {
            int step = stateIndex + 71;
            tempIndex = step % 128;
            int parity = step % 2;
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        // The input needs at least one char, since the seed is read before the output is sized at
        // one char shorter than the input.
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        for (int index = 1; (index < chars.length ? 0 : 1) != 1; index++) {
            int step = stateIndex + 85;
            tempIndex = step % 128;
            int parity = step % 2;
            // Multiplication binds tighter than XOR: at index 2 with seed 3, a char of 0x41 is
            // XORed with 6 to give 0x47, then with the key. The seed product may exceed 16 bits,
            // but only the low 16 survive the cast.
            decoded[index - 1] = (char) (chars[index] ^ index * seed ^ xorKey);
        }
        return new String(decoded);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
