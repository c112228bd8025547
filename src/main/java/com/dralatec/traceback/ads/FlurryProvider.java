package com.dralatec.traceback.ads;

import com.flurry.android.FlurryAgent;
import com.dralatec.traceback.IAgent;

/**
 * Describes the Flurry network: its name, FlurryAgent as the SDK class, a name/value config pair,
 * and a FlurryBridge bound to the caller's agent. Strings come from decodeString, which runs
 * StringDecoder.decode with the class seed and then unmixes the result against that result's own
 * leading chars. The methods share static counter and stateIndex. Each step stores a sum mod 128,
 * and the parity of that sum picks a branch.
 */
public final class FlurryProvider implements AdapterSpec {
    private static int stateIndex = 1;
    /**
     * seed is passed to StringDecoder.decode and reused as the per-position multiplier in
     * decodeString's second pass.
     */
    private static long seed = 3282006905505090036L;
    private static int counter;

    @Override
    public final String getNetworkName() {
        int next = stateIndex + 63;
        counter = next % 128;
        String name;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            name = decodeString("")
                    .intern();
        } else {
            name = decodeString("")
                    .intern();
            try {
                ((FlurryProvider) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int next = counter + 55;
        stateIndex = next % 128;
        Class<FlurryAgent> sdkClass;
        if ((next % 2 == 0 ? 95 : 3) != 95) {
            sdkClass = FlurryAgent.class;
        } else {
            sdkClass = FlurryAgent.class;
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
        NetworkDescriptor.NameValuePair config = new NetworkDescriptor.NameValuePair(decodeString("")
                .intern(), decodeString("").intern());
        int next = counter + 113;
        stateIndex = next % 128;
        if ((next % 2 == 0 ? 42 : 11) != 11) {
            try {
                ((FlurryProvider) null).superHashCode();
                return config;
            } catch (Throwable e) {
                throw e;
            }
        }
        return config;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        FlurryBridge adapter = new FlurryBridge(decodeString("").intern(), agent);
        int next = counter + 81;
        stateIndex = next % 128;
        if ((next % 2 == 0 ? 31 : 25) != 25) {
            try {
                int length = ((Object[]) null).length;
                return adapter;
            } catch (Throwable e) {
                throw e;
            }
        }
        return adapter;
    }

    // Decodes an obfuscated string constant; the first four chars are the key.
    private static String decodeString(String data) {
        Object source = data;
        if (data != null) {
            int next = counter + 41;
            stateIndex = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 0) {
                source = data.toCharArray();
                try {
                    int fault = 17 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                source = data.toCharArray();
            }
            int next2 = counter + 103;
            stateIndex = next2 % 128;
            int parity = next2 % 2;
        }
        char[] chars = (char[]) source;
        char[] decoded = StringDecoder.decode(seed, chars);
        // From index 4 on, each char is XORed with key char i % 4 and with (i - 4) * seed, cut to
        // 16 bits; for example, i = 5 uses key char 1 and seed times 1.
        for (int i = 4; (i < decoded.length ? 1 : 0) == 1; i++) {
            int next = counter + 99;
            stateIndex = next % 128;
            int parity = next % 2;
            decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * seed);
        }
        // decoded must hold at least four chars, or the length given here would be negative.
        return new String(decoded, 4, decoded.length - 4);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
