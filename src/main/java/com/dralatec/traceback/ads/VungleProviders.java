/*
 * Supplies three adapter specs for Vungle, one for each SDK class it can recognise:
 * VungleApiClient in two packages, and VunglePub. Each spec reports a network name, the SDK class,
 * a name/value config pair and a VungleBridge variant built with the given agent. Every string
 * comes from that class's own private s decoder at call time and is interned. The three decoders
 * use different schemes and tables, so a call's arguments only make sense for the class that holds
 * them.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.vungle.publisher.VunglePub;
import com.vungle.warren.VungleApiClient;

public final class VungleProviders {

    // Vungle com.vungle.warren.network.VungleApiClient
    public static final class VungleNetworkProvider implements AdapterSpec {
        @Override
        public String getNetworkName() {
            return s("", (byte) 75, 41).intern();
        }

        @Override
        public Class getSdkClass() {
            // Resolving this class literal needs the class on the classpath at run time; the other
            // two specs name other Vungle classes.
            return com.vungle.warren.network.VungleApiClient.class;
        }

        @Override
        public NetworkDescriptor.NameValuePair getConfig() {
            return new NetworkDescriptor.NameValuePair(
                    s("", (byte) 76, 20).intern(),
                    s("", (byte) 103, 3).intern()
            );
        }

        @Override
        public ScriptBridge createAdapter(IAgent agent) {
            return new VungleBridge.ApiBridge(s("", (byte) 34, 9).intern(), agent);
        }

        private static char[] table = {};
        private static char size = 6;

        // Decodes a string pair by pair through the lookup table.
        private static String s(String x, byte delta, int length) {
            char[] input = x != null ? x.toCharArray() : null;
            char[] table = VungleNetworkProvider.table;
            char size = VungleNetworkProvider.size;
            char[] output = new char[length];
            int count = length;
            // An odd length leaves one unpaired character at the end; it is handled first by
            // subtracting delta alone, and count drops to the even part. For length 41, index 40
            // is done here and the loop covers 0 to 39.
            if (count % 2 != 0) {
                count--;
                output[count] = (char) (input[count] - delta);
            }
            if (count > 1) {
                for (int c = 0; c < count; c += 2) {
                    char first = input[c];
                    char second = input[c + 1];
                    // A pair of equal characters is not looked up in the table; both are shifted
                    // down by delta.
                    if (first == second) {
                        output[c] = (char) (first - delta);
                        output[c + 1] = (char) (second - delta);
                    } else {
                        // Each character of an unequal pair is split against size by IntMath, and
                        // which part the two share picks one of the three table lookups below.
                        int div1 = IntMath.divide(first, size);
                        int rem1 = IntMath.remainder(first, size);
                        int div2 = IntMath.divide(second, size);
                        int rem2 = IntMath.remainder(second, size);
                        // Same remainder: both quotients step through previousIndex before being
                        // combined back into table indexes.
                        if (rem1 == rem2) {
                            div1 = IntMath.previousIndex(div1, size);
                            div2 = IntMath.previousIndex(div2, size);
                            int index1 = IntMath.multiplyAdd(div1, rem1, size);
                            int index2 = IntMath.multiplyAdd(div2, rem2, size);
                            output[c] = table[index1];
                            output[c + 1] = table[index2];
                        } else if (div1 == div2) {
                            // Same quotient: the remainders step instead.
                            rem1 = IntMath.previousIndex(rem1, size);
                            rem2 = IntMath.previousIndex(rem2, size);
                            int index1 = IntMath.multiplyAdd(div1, rem1, size);
                            int index2 = IntMath.multiplyAdd(div2, rem2, size);
                            output[c] = table[index1];
                            output[c + 1] = table[index2];
                        } else {
                            // Neither part shared: each character keeps its quotient and takes the
                            // other's remainder.
                            int index1 = IntMath.multiplyAdd(div1, rem2, size);
                            int index2 = IntMath.multiplyAdd(div2, rem1, size);
                            output[c] = table[index1];
                            output[c + 1] = table[index2];
                        }
                    }
                }
            }
            return new String(output);
        }
    }

    // Vungle com.vungle.warren.VungleApiClient
    public static final class VungleApiClientProvider implements AdapterSpec {
        @Override
        public String getNetworkName() {
            // The four strings of this spec sit end to end in encoded: offsets 0, 33, 55 and 58
            // with lengths 33, 22, 3 and 11 cover indexes 0 to 68 without gaps or overlap.
            return s(0, '\ucb17', 33).intern();
        }

        @Override
        public Class getSdkClass() {
            return VungleApiClient.class;
        }

        @Override
        public NetworkDescriptor.NameValuePair getConfig() {
            return new NetworkDescriptor.NameValuePair(
                    s(33, '\u6d31', 22).intern(),
                    s(55, '\u7c23', 3).intern()
            );
        }

        @Override
        public ScriptBridge createAdapter(IAgent agent) {
            return new VungleBridge.ContractBridge(s(58, '\u6ea6', 11).intern(), agent);
        }

        private static long mask = 5782300830145453888L;
        private static char[] encoded = {};

        // Decodes a string from the encoded table.
        private static String s(int offset, char key, int length) {
            char[] chars = new char[length];
            for (int index = 0; index < length; index++) {
                // index * mask is a long, so the XOR is done in long arithmetic and the cast keeps
                // only the low 16 bits; at index 0 that term is zero and only key applies.
                chars[index] = (char) (encoded[offset + index] ^ index * mask ^ key);
            }
            return new String(chars);
        }
    }

    // Vungle com.vungle.publisher.VunglePub
    public static final class VunglePubProvider implements AdapterSpec {
        @Override
        public String getNetworkName() {
            return s(null, null, 127, "").intern();
        }

        @Override
        public Class getSdkClass() {
            return VunglePub.class;
        }

        @Override
        public NetworkDescriptor.NameValuePair getConfig() {
            return new NetworkDescriptor.NameValuePair(
                    s(null, null, 127, "").intern(),
                    s(null, null, 127, "").intern()
            );
        }

        @Override
        public ScriptBridge createAdapter(IAgent agent) {
            return new VungleBridge.PubBridge(s(null, null, 127, "").intern(), agent);
        }

        private static char[] table = {};
        private static boolean useChars = true,
                useBytes = true;

        private static int delta = 212;

        // Decodes a string from the lookup table, read in reverse order.
        private static String s(String x, int[] codes, int offset, String encodedBytes) {
            try {
                final byte[] bytes = encodedBytes != null ? encodedBytes.getBytes("") : null;
                final char[] chars = x != null ? x.toCharArray() : null;
                final char[] lookup = table;
                final int base = delta;
                // With useBytes set, bytes are read from last to first, each byte value plus
                // offset indexes lookup, and base is subtracted from the entry found; Java bytes
                // are signed, so a byte of -5 with offset 127 reads lookup[122].
                if (useBytes) {
                    char c[] = new char[bytes.length];
                    for (int i = 0; i < bytes.length; i++) {
                        c[i] = (char)(lookup[offset + bytes[bytes.length-1-i]] - base);
                    }
                    return new String(c);
                }
                // The chars and codes branches also reverse their input, but subtract offset from
                // each value instead of adding it.
                if (useChars) {
                    char c[] = new char[chars.length];
                    for (int i = 0; i < chars.length; i++) {
                        c[i] = (char)(lookup[chars[chars.length-1-i] - offset] - base);
                    }
                    return new String(c);
                }
                char c[] = new char[codes.length];
                for (int i = 0; i < codes.length; i++) {
                    c[i] = (char)(lookup[codes[codes.length-1-i] - offset] - base);
                }
                return new String(c);
            } catch (Throwable thrown) {
                // Any Throwable, checked ones included, leaves s as it is, without being wrapped.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable is thrown as is;
            // the RuntimeException return type only lets callers write throw sneakyThrow(...) so
            // the compiler sees that path end.
            throw (T) thrown;
        }
    }
}
