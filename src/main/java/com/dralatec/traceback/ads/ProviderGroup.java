package com.dralatec.traceback.ads;

import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.dralatec.traceback.IAgent;

/**
 * Holds two ints and two longs that are set by the full constructor and read back through getters.
 * It also nests two AdapterSpec implementations for HyprMX. PlacementTypeProvider reports
 * PlacementType and builds an AdBridge, while OfferProvider reports Offer and builds an
 * OfferBridge. Each nested provider decodes its network name, config pair and bridge name through
 * a private helper and interns the results. Each also keeps its own stateIndex/counter pair,
 * stored mod 128, whose parity picks branches.
 */
public final class ProviderGroup {
    private int rawX;
    private int rawY;
    private long timeMillis;
    private long uptimeMillis;

    /**
     * The no-argument constructor leaves all four values at zero.
     */
    public ProviderGroup() {}

    public ProviderGroup(int rawX, int rawY, long timeMillis, long uptimeMillis) {
        this.rawX = rawX;
        this.rawY = rawY;
        this.timeMillis = timeMillis;
        this.uptimeMillis = uptimeMillis;
    }

    /**
     * Returns rawX as stored, with no checks.
     */
    public final int getCount() {
        return rawX;
    }

    public final int getIndex() {
        return rawY;
    }

    public final long getStartMillis() {
        return timeMillis;
    }

    public final long getEndMillis() {
        return uptimeMillis;
    }

    /**
     * Every string here is a slice of charTable, chosen by offset and length and unmasked char by
     * char.
     */
    public static final class PlacementTypeProvider implements AdapterSpec {
        private static int stateIndex = 1;
        private static int counter;
        private static char[] charTable = {};
        private static long seed = 3134425728369995183L;

        @Override
        public final String getNetworkName() {
            int next = stateIndex + 25;
            counter = next % 128;
            int parity = next % 2;
            // offset 0 and length 46 mean the name is built from table entries 0..45.
            String name = decodeString(0, '\0', 46).intern();
            int next2 = counter + 91;
            stateIndex = next2 % 128;
            int parity2 = next2 % 2;
            return name;
        }

        @Override
        public final Class getSdkClass() {
            int next = counter + 49;
            stateIndex = next % 128;
            int parity = next % 2;
            Class<PlacementType> sdkClass = PlacementType.class;
            int next2 = counter + 45;
            stateIndex = next2 % 128;
            int parity2 = next2 % 2;
            return sdkClass;
        }

        @Override
        public final NetworkDescriptor.NameValuePair getConfig() {
            // The name and value slices are entries 46..65 and 66..68, each unmasked with its own
            // mask.
            NetworkDescriptor.NameValuePair config = new NetworkDescriptor.NameValuePair(decodeString(46, '\u259a', 20).intern(), decodeString(66, '\ufb94', 3).intern());
            int next = counter + 73;
            stateIndex = next % 128;
            if ((next % 2 == 0 ? 41 : 20) != 20) {
                try {
                    ((PlacementTypeProvider) null).superHashCode();
                    return config;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return config;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent agent) {
            // The bridge name uses entries 69..76, so the four strings cover entries 0..76 in
            // order.
            HyprMXBridgeBase.AdBridge adapter = new HyprMXBridgeBase.AdBridge(decodeString(69, '\0', 8).intern(), agent);
            int next = counter + 53;
            stateIndex = next % 128;
            int parity = next % 2;
            return adapter;
        }

        // Decodes an obfuscated string constant from the char table.
        private static String decodeString(int offset, char mask, int length) {
            int next = counter + 117;
            stateIndex = next % 128;
            char[] chars;
            int pos;
            // The parity of counter + 117 picks whether filling starts at position 0 or 1; with
            // counter 0 the sum 117 is odd and filling starts at 0.
            if ((next % 2 == 0 ? 98 : 8) != 98) {
                chars = new char[length];
                pos = 0;
            } else {
                chars = new char[length];
                pos = 1;
            }
            while ((pos < length ? 1 : 0) != 0) {
                int next2 = counter + 119;
                stateIndex = next2 % 128;
                if ((next2 % 2 == 0 ? 88 : 68) != 88) {
                    // Odd-parity step: the table char is XORed with pos * seed and with mask, then
                    // cut to 16 bits; at pos 0 this is simply table[offset] XOR mask.
                    chars[pos] = (char) (int) (charTable[offset + pos] ^ pos * seed ^ mask);
                    pos++;
                    continue;
                }
                chars[pos] = (char) (int) ((charTable[offset << pos] & (pos & seed)) + mask);
                pos += 111;
            }
            return new String(chars);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Every string here comes from the data argument: each char is shifted, the array is rotated
     * left, and it is optionally reversed.
     */
    public static final class OfferProvider implements AdapterSpec {
        private static int stateIndex = 1;
        private static int shift = 112;
        private static int counter;

        @Override
        public final String getNetworkName() {
            int next = stateIndex + 49;
            counter = next % 128;
            int rotation;
            int offset;
            int length;
            boolean reverse;
            // The parity of the state sum chooses one of two parameter sets. With stateIndex 1 the
            // sum is 50, which is even, so rotation 15, offset 208, length 37 and no reversal are
            // used.
            if ((next % 2 != 0 ? 12 : 92) != 92) {
                rotation = 65;
                offset = 28880;
                length = 41;
                reverse = true;
            } else {
                rotation = 15;
                offset = 208;
                length = 37;
                reverse = false;
            }
            return decodeChars(rotation, offset, length,
                    "",
                    reverse).intern();
        }

        @Override
        public final Class getSdkClass() {
            int next = stateIndex + 99;
            counter = next % 128;
            Class<Offer> sdkClass;
            if ((next % 2 != 0 ? 66 : 45) != 66) {
                sdkClass = Offer.class;
            } else {
                sdkClass = Offer.class;
                try {
                    int fault = 16 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return sdkClass;
        }

        @Override
        public final NetworkDescriptor.NameValuePair getConfig() {
            // The name and value are both decoded with reversal; the bridge name below likewise,
            // with rotation 3, offset 214 and length 8.
            NetworkDescriptor.NameValuePair config = new NetworkDescriptor.NameValuePair(decodeChars(11, 213, 20,
                    "", true)
                    .intern(), decodeChars(3, 159, 3, "", true).intern());
            int next = counter + 75;
            stateIndex = next % 128;
            int parity = next % 2;
            return config;
        }

        @Override
        public final ScriptBridge createAdapter(IAgent agent) {
            HyprMXBridgeBase.OfferBridge adapter = new HyprMXBridgeBase.OfferBridge(decodeChars(3, 214, 8, "", true).intern(), agent);
            int next = counter + 7;
            stateIndex = next % 128;
            int parity = next % 2;
            return adapter;
        }

        // Decodes an obfuscated string constant: shifts each char, rotates the array, optionally reverses it.
        private static String decodeChars(int rotation, int offset, int length, String data, boolean reverse) {
            Object source = data;
            if (data != null) {
                int next = stateIndex + 21;
                counter = next % 128;
                if (next % 2 != 0) {
                    source = data.toCharArray();
                    try {
                        int len = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    source = data.toCharArray();
                }
            }
            char[] chars = (char[]) source;
            char[] shifted = new char[length];
            int pos = 0;
            // Each char gets offset minus shift added, wrapping in 16 bits; for example, offset
            // 208 with shift 112 adds 96. chars must hold at least length entries.
            for (int j = 0; (j < length ? 88 : 33) != 33; j++) {
                shifted[j] = (char) (chars[j] + offset);
                shifted[j] -= shift;
            }
            // A left rotation: the char at index rotation moves to 0 and the first rotation chars
            // go to the end, so length 5 with rotation 2 turns abcde into cdeab. rotation must not
            // exceed length, and a value of zero or less skips the rotation.
            if ((rotation > 0 ? 92 : 2) == 92) {
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, shifted, split, rotation);
                System.arraycopy(copy, rotation, shifted, 0, split);
            }
            char[] result;
            // Reversal writes into a fresh array so shifted is read intact; pos is still 0 from
            // its declaration.
            if (reverse) {
                int next = stateIndex + 53;
                counter = next % 128;
                if (next % 2 != 0) {}
                result = new char[length];
                for (; pos < length; pos++) {
                    int next2 = counter + 85;
                    stateIndex = next2 % 128;
                    int parity = next2 % 2;
                    result[pos] = shifted[length - pos - 1];
                }
                int next3 = stateIndex + 117;
                counter = next3 % 128;
                if (next3 % 2 != 0) {}
            } else {
                result = shifted;
            }
            return new String(result);
        }
    }
}
