/*
 * Supplies the Facebook ad SDK's entry for the ad layer: a network name, the SDK class AdSettings,
 * a name/value config pair, and a FacebookAdsBridge that wraps the caller's IAgent. Every string
 * comes from decode, which reads chars straight out of the static table at a given offset and XORs
 * them with a per-position product of key plus a per-string mask. Like the other adapters, each
 * method updates the shared static counters modulo 128.
 */
package com.dralatec.traceback.ads;

import com.facebook.ads.AdSettings;
import com.dralatec.traceback.IAgent;

public final class FacebookAdapter implements AdapterSpec {
    // Counters that only steer the decoy branches.
    private static int state;
    private static int seed = 1;
    private static char[] table = {};
    /**
     * Only the low 16 bits of each product index * key reach a decoded char, because of the char
     * cast.
     */
    private static long key = -4201750236182459117L;

    @Override
    public final String getNetworkName() {
        int step = seed + 71;
        state = step % 128;
        int stepParity = step % 2;
        // The four decode calls read adjacent table slices: 0..26 here, 27..45 and 46..48 for the
        // config pair, and 49..56 for the bridge, so table needs at least 57 entries.
        String name = decode(0, '\0', 27).intern();
        int exitStep = seed + 109;
        state = exitStep % 128;
        int exitParity = exitStep % 2;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int step = state + 15;
        seed = step % 128;
        Class<AdSettings> sdkClass;
        if ((step % 2 == 0 ? 26 : 93) != 26) {
            // Both branches assign AdSettings.class.
            sdkClass = AdSettings.class;
        } else {
            sdkClass = AdSettings.class;
            try {
                int trap = 96 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int exitStep = seed + 113;
        state = exitStep % 128;
        int exitParity = exitStep % 2;
        return sdkClass;
    }

    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        // Each call passes its own mask, so the same position yields different chars in different
        // slices.
        NetworkDescriptor.NameValuePair pair = new NetworkDescriptor.NameValuePair(decode(27, '\u77ea', 19).intern(), decode(46, '\uc2fc', 3).intern());
        int step = state + 83;
        seed = step % 128;
        if ((step % 2 != 0 ? 28 : 19) != 28) {
            try {
                int length = ((Object[]) null).length;
                return pair;
            } catch (Throwable e) {
                throw e;
            }
        }
        return pair;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        // The bridge gets the 8-char string at offset 49 plus the caller's agent.
        FacebookAdsBridge bridge = new FacebookAdsBridge(decode(49, '\0', 8).intern(), agent);
        int step = state + 29;
        seed = step % 128;
        if ((step % 2 == 0 ? 6 : 26) != 6) {
            return bridge;
        }
        try {
            int trap = 78 / 0;
            return bridge;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes an obfuscated string constant from the shared table with a position-dependent key.
    private static String decode(int offset, char mask, int length) {
        char[] decoded = new char[length];
        int step = seed + 53;
        state = step % 128;
        if (step % 2 != 0) {}
        int index = 0;
        while ((index < length ? 0 : 1) != 1) {
            int loopStep = seed + 65;
            state = loopStep % 128;
            if (loopStep % 2 != 0) {
                decoded[index] = (char) (int) ((table[offset % index] - (index - key)) / mask);
                index += 72;
                continue;
            }
            // Each char is table[offset + index] XOR index * key XOR mask, cut to 16 bits; at
            // index 0 the key term is 0, so the char is just table[offset] ^ mask.
            decoded[index] = (char) (int) (table[offset + index] ^ index * key ^ mask);
            index++;
        }
        String result = new String(decoded);
        int exitStep = seed + 53;
        state = exitStep % 128;
        if (exitStep % 2 != 0) {
            try {
                int trap = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }
}
