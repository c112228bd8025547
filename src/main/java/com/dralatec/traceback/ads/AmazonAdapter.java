/*
 * Supplies the Amazon ad SDK's entry for the ad layer: a network name, the SDK class
 * AdRegistration, a name/value config pair, and an AmazonAdsBridge that wraps the caller's IAgent.
 * Every string it hands out comes from decode, which copies a slice of the static table, unpacks
 * it, rotates it, can reverse it, and shifts it before interning the result. Each public method
 * and decode rewrite the shared static counters from one another modulo 128, so their values
 * depend on the order of every earlier call.
 */
package com.dralatec.traceback.ads;

import com.amazon.device.ads.AdRegistration;
import com.dralatec.traceback.IAgent;

public final class AmazonAdapter implements AdapterSpec {
    // Counters that only steer the decoy branches.
    private static int state;
    private static int seed = 1;
    /**
     * decode copies each string's slice from this array, using params[0] as the start and
     * params[1] as the count.
     */
    private static char[] table = {};

    @Override
    public final String getNetworkName() {
        int step = seed + 103;
        state = step % 128;
        int stepParity = step % 2;
        // Interning makes equal decoded names share one String instance.
        String name = decode(true,
                "",
                new int[]{}).intern();
        int exitStep = seed + 5;
        state = exitStep % 128;
        int exitParity = exitStep % 2;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int step = seed + 95;
        state = step % 128;
        Class<AdRegistration> sdkClass;
        if ((step % 2 != 0 ? 94 : 41) != 41) {
            sdkClass = AdRegistration.class;
            try {
                int trap = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            // Both branches assign AdRegistration.class, so the class returned never depends on
            // step.
            sdkClass = AdRegistration.class;
        }
        return sdkClass;
    }

    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        NetworkDescriptor.NameValuePair pair = new NetworkDescriptor.NameValuePair(decode(false,
                "",
                new int[]{}).intern(), decode(false, "", new int[]{}).intern());
        int step = state + 37;
        seed = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            try {
                int trap = ((Object[]) null).length;
                return pair;
            } catch (Throwable e) {
                throw e;
            }
        }
        return pair;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        // The bridge gets one decoded string plus the caller's agent; the parity test below never
        // swaps in a different bridge object.
        AmazonAdsBridge bridge = new AmazonAdsBridge(decode(false, "", new int[]{}).intern(),
                agent);
        int step = seed + 101;
        state = step % 128;
        if ((step % 2 != 0 ? 58 : 51) != 51) {
            try {
                int trap = 88 / 0;
                return bridge;
            } catch (Throwable e) {
                throw e;
            }
        }
        return bridge;
    }

    // Decodes an obfuscated string constant; params holds start, length, offset and rotation.
    private static String decode(boolean reverse, String encoded, int[] params) {
        try {
            int step = state + 67;
            seed = step % 128;
            int stepParity = step % 2;
            // A null encoded leaves bits null, which skips the unpacking below and uses the copied
            // table chars as they are.
            byte[] bits = (byte[]) (encoded != null ? encoded.getBytes("") : encoded);
            int index = 0;
            // params needs at least four entries, and start plus length must stay within table.
            int start = params[0];
            int length = params[1];
            int offset = params[2];
            int rotation = params[3];
            char[] source = table;
            char[] chars = new char[length];
            // arraycopy throws IndexOutOfBoundsException if start + length exceeds table.length.
            System.arraycopy(source, start, chars, 0, length);
            char[] unpacked;
            if ((bits != null ? 1 : 0) == 1) {
                int bitStep = state + 15;
                seed = bitStep % 128;
                int bitParity = bitStep % 2;
                unpacked = new char[length];
                char previous = '\0';
                for (int i = 0; (i < length ? 93 : 58) == 93; i++) {
                    // Each char is doubled, plus one when its bit is 1, minus the previous output
                    // char; chars 50 then 60 with bits 1, 0 give 101, then 120 - 101 = 19. bits
                    // must be at least length long.
                    if (bits[i] == 1) {
                        unpacked[i] = (char) ((chars[i] << 1) + 1 - previous);
                        int oneStep = seed + 75;
                        state = oneStep % 128;
                        if (oneStep % 2 != 0) {}
                    } else {
                        unpacked[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = unpacked[i];
                }
            } else {
                unpacked = chars;
            }
            // Left rotation: for "abcde" with rotation 2, copy[0..1] goes to the tail and
            // copy[2..4] to the front, giving "cdeab"; a rotation above length makes tail negative
            // and arraycopy throws.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(unpacked, 0, copy, 0, length);
                int tail = length - rotation;
                System.arraycopy(copy, 0, unpacked, tail, rotation);
                System.arraycopy(copy, rotation, unpacked, 0, tail);
            }
            char[] result;
            if ((reverse ? 65 : 4) != 4) {
                int reverseStep = state + 101;
                seed = reverseStep % 128;
                int i;
                if (reverseStep % 2 == 0) {
                    result = new char[length];
                    i = 1;
                } else {
                    result = new char[length];
                    i = 0;
                }
                for (; i < length; i++) {
                    // Mirror mapping: for length 3, result[0] takes unpacked[2] and result[2]
                    // takes unpacked[0].
                    result[i] = unpacked[length - i - 1];
                }
                int exitStep = seed + 85;
                state = exitStep % 128;
                int exitParity = exitStep % 2;
            } else {
                result = unpacked;
            }
            if (offset > 0) {
                for (; (index < length ? 51 : 46) != 46; index++) {
                    // Subtracts params[2], the same value as offset, from every char; the compound
                    // assignment narrows to char, so values below zero wrap modulo 65536.
                    result[index] -= params[2];
                }
            }
            String decoded = new String(result);
            int finalStep = state + 97;
            seed = finalStep % 128;
            if (finalStep % 2 == 0) {
                try {
                    ((AmazonAdapter) null).baseHashCode();
                    return decoded;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return decoded;
        } catch (Throwable thrown) {
            // Any failure, including a checked exception from getBytes, leaves decode as the
            // original throwable via sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }

    /**
     * super here is Object, so this is the identity hash code.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
