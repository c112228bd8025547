package com.dralatec.traceback.ads;

import com.adcolony.sdk.AdColony;
import com.dralatec.traceback.IAgent;

/**
 * Describes the AdColony integration: its name, SDK class, a name/value pair and the
 * {@link ScriptBridge} created for an agent.
 */
public final class AdColonyAdapter implements AdapterSpec {
    private static char xorKey = '\u4d31';
    private static int lastIndex = 1;
    private static int nextIndex;
    private static int mask;
    private static long seed;

    @Override
    public final String getNetworkName() {
        int step = lastIndex + 87;
        nextIndex = step % 128;
        int parity = step % 2;
        String name = decodeString(1886807101, "", '\u0000', "", "\u0000\u0000\u0000\u0000").intern();
        int endStep = nextIndex + 95;
        lastIndex = endStep % 128;
        int endParity = endStep % 2;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int step = nextIndex + 63;
        lastIndex = step % 128;
        Class<AdColony> sdkClass;
        if ((step % 2 == 0 ? 98 : 8) != 98) {
            sdkClass = AdColony.class;
        } else {
            sdkClass = AdColony.class;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return sdkClass;
    }

    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        NetworkDescriptor.NameValuePair nameValuePair = new NetworkDescriptor.NameValuePair(decodeString(-578736544, "", '\ub918', "", "\u0000\u0000\u0000\u0000").intern(),
                decodeString(-1857707754, "", '\u756b', "", "\u0000\u0000\u0000\u0000").intern());
        int step = lastIndex + 23;
        nextIndex = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            return nameValuePair;
        }
        try {
            int trap = 28 / 0;
            return nameValuePair;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        AdColonyBridge bridge = new AdColonyBridge(decodeString(0, "", '\u0000', "", "\u0000\u0000\u0000\u0000").intern(), agent);
        int step = lastIndex + 67;
        nextIndex = step % 128;
        int parity = step % 2;
        return bridge;
    }

    /** Decodes {@code input} with a key and a four-character block mixed by {@link CharMixer}. */
    private static String decodeString(int blockOffset, String keySource, char keyXor, String input, String state) {
        Object stateChars = state;
        Object inputChars = input;
        Object keyChars = keySource;
        int step = lastIndex + 35;
        nextIndex = step % 128;
        int parity = step % 2;
        int pos = 0;
        if (parity != 0) {
            try {
                ((AdColonyAdapter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
            if (state != null) {
                stateChars = state.toCharArray();
            }
        } else if ((state != null ? 0 : 1) == 0) {
            stateChars = state.toCharArray();
        }
        char[] stateArray = (char[]) stateChars;
        char[] inputArray = (char[]) ((input != null ? 81 : 26) != 26 ? input.toCharArray() : inputChars);
        char[] key = (char[]) ((char[]) (keySource != null ? keySource.toCharArray() : keyChars)).clone();
        char[] block = (char[]) stateArray.clone();
        key[0] = (char) (keyXor ^ key[0]);
        block[2] += (char) blockOffset;
        int length = inputArray.length;
        char[] out = new char[length];
        while (pos < length) {
            int loopStep = lastIndex + 91;
            nextIndex = loopStep % 128;
            if (loopStep % 2 != 0) {
                CharMixer.mix(key, block, pos);
                out[pos] = (char) (int) ((inputArray[pos] | key[(pos >>> 2) * 2] | seed) & mask & xorKey);
                pos += 28;
                continue;
            }
            CharMixer.mix(key, block, pos);
            out[pos] = (char) (int) (inputArray[pos] ^ key[(pos + 3) % 4] ^ seed ^ mask ^ xorKey);
            pos++;
        }
        return new String(out);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
