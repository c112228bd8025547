/*
 * Supplies three AdapterSpec implementations. Each one binds an ad network to a display name, an
 * SDK class, an optional name/value config pair and a ScriptBridge factory. A caller reads a
 * provider's name, SDK class and config, then calls createAdapter with an IAgent to get the bridge
 * for that network. Every string a provider returns is rebuilt at call time by that class's
 * private decodeString. Each nested class keeps its own pair of static counters, and every method
 * call advances them modulo 128, so all calls into a class share that state.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.unity3d.ads.adunit.AdUnitActivity;
import com.unity3d.ads2.UnityAds;
import com.unity3d.services.UnityServices;

public final class AdProviders {

    /**
     * Provider whose SDK class is AdUnitActivity and whose adapter is a LegacyAdsBridge, built
     * from a decoded label and the caller's agent.
     */
    public static final class AdUnitActivityProvider implements AdapterSpec {
        /**
         * Shared by every method of this class; each call rewrites it as a non-negative sum modulo
         * 128, so after its first update it stays in 0..127.
         */
        private static int stepCounter;
        /**
         * Mixed into every char that decodeString produces; only the low 16 bits of each product
         * with it survive the cast to char.
         */
        private static long seed = 3770055776501565326L;
        /**
         * Starts at 1, so if getSdkClass is the first call it sets stepCounter to 88 and then this
         * field to 97.
         */
        private static int flowCounter = 1;

        @Override
        public final String getNetworkName() {
            int i = flowCounter + 43;
            stepCounter = i % 128;
            int parity = i % 2;
            // The name is decoded again on every call and then interned, so repeated calls hand
            // back the same String instance.
            String name = decodeString("")
                    .intern();
            int next = stepCounter + 57;
            flowCounter = next % 128;
            int nextParity = next % 2;
            return name;
        }

        @Override
        public final Class getSdkClass() {
            int i = flowCounter + 87;
            stepCounter = i % 128;
            int parity = i % 2;
            int next = stepCounter + 9;
            flowCounter = next % 128;
            int nextParity = next % 2;
            return AdUnitActivity.class;
        }

        @Override
        public final NetworkDescriptor.NameValuePair getConfig() {
            // Both halves of the pair are decoded fresh on each call; the counter update that
            // follows runs after the pair exists and leaves it unchanged.
            NetworkDescriptor.NameValuePair config = new NetworkDescriptor.NameValuePair(decodeString("")
                    .intern(), decodeString("").intern());
            int i = flowCounter + 65;
            stepCounter = i % 128;
            if ((i % 2 != 0 ? 61 : 63) != 61) {
                return config;
            }
            try {
                int ignored = 98 / 0;
                return config;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final ScriptBridge createAdapter(IAgent agent) {
            // Builds a new bridge on every call, labelled with a decoded string and bound to the
            // given agent.
            UnityAdsBridge.LegacyAdsBridge bridge = new UnityAdsBridge.LegacyAdsBridge(decodeString("")
                    .intern(), agent);
            int i = flowCounter + 5;
            stepCounter = i % 128;
            int parity = i % 2;
            return bridge;
        }

        // Decodes an obfuscated string constant; the first four decoded chars are the key.
        private static String decodeString(String encoded) {
            Object source = encoded;
            int i = flowCounter + 57;
            stepCounter = i % 128;
            if ((i % 2 != 0 ? 1 : 0) != 1) {
                if (encoded != null) {
                    source = encoded.toCharArray();
                }
            } else {
                try {
                    int ignored = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (encoded != null) {
                    source = encoded.toCharArray();
                }
            }
            // For a non-null argument, source now holds its chars; StringDecoder transforms them
            // first, using the same seed that the loop below mixes in.
            char[] input = (char[]) source;
            char[] decoded = StringDecoder.decode(seed, input);
            // The first four decoded chars act as a key and stay unchanged. Each later char at pos
            // is XORed with key char pos % 4 and with (pos - 4) * seed; for example, pos 4 uses
            // key char 0 and a zero product, and pos 9 uses key char 1 and 5 * seed.
            int pos = 4;
            while (pos < decoded.length) {
                decoded[pos] = (char) (int) (decoded[pos] ^ decoded[pos % 4] ^ (pos - 4) * seed);
                pos++;
                int next = stepCounter + 57;
                flowCounter = next % 128;
                if (next % 2 == 0) {}
            }
            // Skips the four key chars, so a decoded array of n chars yields a string of n - 4
            // chars.
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    /**
     * Provider whose SDK class is UnityServices and whose adapter is a MonetizationBridge.
     */
    public static final class UnityServicesProvider implements AdapterSpec {
        private static int stepCounter;
        private static int flowCounter = 1;
        private static long longMask;
        /**
         * XORed into every output char in the per-position step of decodeString, together with
         * longMask and intMask.
         */
        private static char charMask = '\ua097';
        private static int intMask;

        @Override
        public final String getNetworkName() {
            int i = flowCounter + 107;
            stepCounter = i % 128;
            int parity = i % 2;
            // Interned like the other decoded names, so equal results share one instance.
            String name = decodeString(0, "", '\0',
                    "",
                    "").intern();
            int next = stepCounter + 75;
            flowCounter = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 0) {
                return name;
            }
            try {
                ((UnityServicesProvider) null).superHashCode();
                return name;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final Class getSdkClass() {
            // Unlike the other methods of this class, this one starts from stepCounter rather than
            // flowCounter, so the two counters swap roles here.
            int i = stepCounter + 3;
            flowCounter = i % 128;
            int parity = i % 2;
            Class<UnityServices> sdkClass = UnityServices.class;
            int next = flowCounter + 41;
            stepCounter = next % 128;
            if ((next % 2 != 0 ? 2 : 26) != 2) {
                return sdkClass;
            }
            try {
                int ignored = ((Object[]) null).length;
                return sdkClass;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final NetworkDescriptor.NameValuePair getConfig() {
            // The name half passes exactly the same arguments as getNetworkName; the value half
            // uses a different counter offset and state mask.
            NetworkDescriptor.NameValuePair config = new NetworkDescriptor.NameValuePair(decodeString(0, "", '\0',
                    "",
                    "").intern(),
                    decodeString(-1281792588, "", '\u30a3', "", "").intern());
            int i = flowCounter + 31;
            stepCounter = i % 128;
            if ((i % 2 != 0 ? 33 : 46) != 46) {
                try {
                    ((UnityServicesProvider) null).superHashCode();
                    return config;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return config;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent agent) {
            // Builds a new MonetizationBridge on each call from a decoded label and the agent.
            UnityAdsBridge.MonetizationBridge bridge = new UnityAdsBridge.MonetizationBridge(decodeString(678548764, "", '\0',
                    "", "").intern(), agent);
            int i = flowCounter + 121;
            stepCounter = i % 128;
            if ((i % 2 != 0 ? 7 : 37) != 7) {
                return bridge;
            }
            try {
                ((UnityServicesProvider) null).superHashCode();
                return bridge;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Decodes an obfuscated string constant with a keystream built from a state and a counter.
        private static String decodeString(int counterOffset, String stateText, char stateMask, String dataText, String counterText) {
            // Each text argument is turned into a char array only when it is non-null; the three
            // conversions are independent of each other.
            Object counterSource = counterText;
            Object dataSource = dataText;
            Object stateSource = stateText;
            int i = stepCounter + 59;
            flowCounter = i % 128;
            int parity = i % 2;
            int pos = 0;
            if (parity == 0) {
                int hasCounter;
                try {
                    ((UnityServicesProvider) null).superHashCode();
                    hasCounter = counterText != null ? 1 : 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (hasCounter == 1) {
                    counterSource = counterText.toCharArray();
                }
            } else if ((counterText != null ? 77 : 57) == 77) {
                counterSource = counterText.toCharArray();
            }
            char[] counter = (char[]) counterSource;
            if ((dataText != null ? 0 : 1) == 0) {
                int next = stepCounter + 1;
                flowCounter = next % 128;
                int nextParity = next % 2;
                dataSource = dataText.toCharArray();
            }
            char[] data = (char[]) dataSource;
            if (stateText != null) {
                stateSource = stateText.toCharArray();
                int next = stepCounter + 71;
                flowCounter = next % 128;
                int nextParity = next % 2;
            }
            // Works on clones of the state and counter arrays, so the mixing steps below never
            // change the arrays made from the arguments.
            char[] state = (char[]) ((char[]) stateSource).clone();
            char[] counterCopy = (char[]) counter.clone();
            // The state mask changes only the first state char, and counterOffset is added to the
            // third counter char. That addition wraps modulo 65536, so only the low 16 bits of the
            // offset matter.
            state[0] = (char) (stateMask ^ state[0]);
            counterCopy[2] += (char) counterOffset;
            // The output has exactly one char per data char.
            int length = data.length;
            char[] output = new char[length];
            while (pos < length) {
                int next = flowCounter + 69;
                stepCounter = next % 128;
                if (next % 2 != 0) {
                    CharMixer.mix(state, counterCopy, pos);
                    output[pos] = (char) (int) ((data[pos] & state[pos / 4 >>> 3] ^ longMask) / intMask | charMask);
                    pos += 82;
                    continue;
                }
                // CharMixer.mix is called for this position before the state is read. The state
                // char used is state[(pos + 3) % 4], so pos 0 reads state[3], pos 1 reads state[0]
                // and pos 4 reads state[3] again.
                CharMixer.mix(state, counterCopy, pos);
                output[pos] = (char) (int) (data[pos] ^ state[(pos + 3) % 4] ^ longMask ^ intMask ^ charMask);
                pos++;
            }
            return new String(output);
        }

        /**
         * Exposes Object.hashCode for this instance.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Provider whose SDK class is UnityAds; it supplies no config pair and no adapter.
     */
    public static final class UnityAdsProvider implements AdapterSpec {
        private static int stepCounter;
        private static int flowCounter = 1;
        /**
         * Source table for decodeString, read from index offset onward; each call needs it to hold
         * at least offset + length chars.
         */
        private static char[] encoded = {};
        /**
         * Key scaled by position; only the low 16 bits of pos * xorKey reach each output char.
         */
        private static long xorKey = 26513651439477021L;

        @Override
        public final String getNetworkName() {
            int i = stepCounter + 13;
            flowCounter = i % 128;
            int parity = i % 2;
            // Reads 25 table chars starting at index 0, with a zero char key.
            String name = decodeString(0, '\0', 25).intern();
            int next = flowCounter + 1;
            stepCounter = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                try {
                    ((UnityAdsProvider) null).superHashCode();
                    return name;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return name;
        }

        @Override
        public final Class getSdkClass() {
            int i = stepCounter + 31;
            flowCounter = i % 128;
            int parity = i % 2;
            Class<UnityAds> sdkClass = UnityAds.class;
            int next = stepCounter + 23;
            flowCounter = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                return sdkClass;
            }
            try {
                int ignored = ((Object[]) null).length;
                return sdkClass;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final NetworkDescriptor.NameValuePair getConfig() {
            int i = flowCounter + 7;
            stepCounter = i % 128;
            int parity = i % 2;
            int next = stepCounter + 53;
            flowCounter = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 0) {
                // Returns null, so this provider offers no name/value pair.
                return null;
            }
            try {
                int ignored = ((Object[]) null).length;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final ScriptBridge createAdapter(IAgent agent) {
            int i = flowCounter + 57;
            stepCounter = i % 128;
            int parity = i % 2;
            int next = stepCounter + 71;
            flowCounter = next % 128;
            int nextParity = next % 2;
            // Returns null because there is no bridge for this network, so callers must handle a
            // null adapter.
            return null;
        }

        // Decodes an obfuscated string constant by XOR with a position-dependent key.
        private static String decodeString(int offset, char key, int length) {
            // Each output char is encoded[offset + pos] XOR pos * xorKey XOR key, cut to 16 bits;
            // at pos 0 the product is zero, so only the table char and the key combine.
            char[] output = new char[length];
            int pos = 0;
            int i = stepCounter + 21;
            flowCounter = i % 128;
            if (i % 2 == 0) {}
            // The comparison with 42 reduces to pos < length, so the loop runs exactly length
            // times.
            for (; (pos < length ? 42 : 28) == 42; pos++) {
                int next = flowCounter + 77;
                stepCounter = next % 128;
                int parity = next % 2;
                output[pos] = (char) (int) (encoded[offset + pos] ^ pos * xorKey ^ key);
            }
            String result = new String(output);
            int next = stepCounter + 63;
            flowCounter = next % 128;
            int parity = next % 2;
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
