/*
 * Describes one ad network through AdapterSpec: a display name, the SDK entry class, a name/value
 * configuration pair, and a bridge built for a given agent. Every string it hands out comes from
 * decode, which copies a slice of the static char table, undoes the transforms named by its
 * arguments, and is then interned. The two static counters are rewritten on almost every call, so
 * their values depend on the order in which methods have run. Here they steer only which branch
 * runs, not the strings produced.
 */
package com.dralatec.traceback.ads;

import com.lifestreet.android.lsmsdk.SlotController;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.NetworkDescriptor.NameValuePair;

/**
 * Hookup implementation for LifeStreetMedia.
 */
public final class LsmSdkNetwork implements AdapterSpec {
    // Branch counters driving the obfuscated control flow.
    private static int branchState = 1;
    private static int branchToggle;
    /**
     * Source table for decode; each call copies params[1] chars starting at index params[0].
     */
    private static char[] encodedChars = {};

    @Override
    public String getNetworkName() {
        // Each counter update adds a constant and reduces modulo 128, keeping both counters in
        // 0..127; for example, a toggle of 5 gives step 28 and state 28.
        int step = branchToggle + 23;
        branchState = step % 128;
        String name = decode(false, "", new int[] {}).intern();
        int nextStep = branchToggle + 87;
        branchState = nextStep % 128;
        return name;
    }

    @Override
    public Class getSdkClass() {
        int step = branchState + 27;
        branchToggle = step % 128;
        // Using the class literal needs the SDK on the classpath when this runs; if it is absent,
        // the JVM raises NoClassDefFoundError.
        Class<SlotController> sdkClass = SlotController.class;
        int nextStep = branchToggle + 65;
        branchState = nextStep % 128;
        return sdkClass;
    }

    @Override
    public NameValuePair getConfig() {
        // The name and the value come from decode calls that differ only in the reverse flag.
        NameValuePair config = new NameValuePair(decode(false, "", new int[] {}).intern(), decode(true, "", new int[] {}).intern());
        int step = branchToggle + 97;
        branchState = step % 128;
        if (step % 2 != 0) {
            return config;
        }
        int trap = 11 / 0;
        return config;
    }

    @Override
    public ScriptBridge createAdapter(IAgent agent) {
        // The decoded tag and the agent go straight to the bridge constructor, which runs before
        // the counter update.
        String logTag = decode(true, "", new int[] {}).intern();
        ScriptBridge adapter = new LifestreetAdBridge(logTag, agent);
        int step = branchToggle + 91;
        branchState = step % 128;
        if (step % 2 != 0) {
            return adapter;
        }
        int trap = ((Object[]) null).length;
        return adapter;
    }

    /**
     * Rebuilds a string from the shared char table: flag bits, rotation,
     * reversal and shift are applied in that order.
     */
    private static String decode(boolean reverse, String flagString, int[] params) {
        // Any Throwable, including UnsupportedEncodingException from getBytes, is rethrown
        // unwrapped through sneakyThrow.
        try {
            byte[] flags = null;
            int step = branchState + 103;
            branchToggle = step % 128;
            if (flagString != null) {
                int flagStep = branchToggle + 37;
                branchState = flagStep % 128;
                if (flagStep % 2 != 0) {
                    // ISO-8859-1 maps each char to one byte, so flags[j] lines up with chars[j];
                    // flagString must be at least length chars long.
                    flags = flagString.getBytes("ISO-8859-1");
                } else {
                    flags = flagString.getBytes("ISO-8859-1");
                    int trap = 86 / 0;
                }
            }
            // params needs four entries (offset, length, shift, rotation); with fewer, an
            // ArrayIndexOutOfBoundsException is thrown and passed on unchanged.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];

            char[] source = encodedChars;
            char[] chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);
            char[] decoded;
            if (flags != null) {
                decoded = new char[length];
                char previous = '\000';
                // Each output char is twice the stored char, plus its flag bit, minus the previous
                // output char; stored 40 with flag 1 after a previous 30 gives 80 + 1 - 30 = 51.
                for (int j = 0; j < length; j++) {
                    int loopStep = branchToggle + 39;
                    branchState = loopStep % 128;
                    if (flags[j] == 1) {
                        int bitStep = branchState + 95;
                        branchToggle = bitStep % 128;
                        decoded[j] = (char) ((chars[j] << 1) + 1 - previous);
                    } else {
                        decoded[j] = (char) ((chars[j] << 1) - previous);
                    }
                    previous = decoded[j];
                }
            } else {
                decoded = chars;
            }
            // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab;
            // rotation must not exceed length.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                for (int j = 0; j < length; j++) {
                    result[j] = decoded[length - j - 1];
                }
            } else {
                result = decoded;
            }
            // Subtracts the shift from every char, wrapping modulo 65536 when a char is smaller
            // than the shift.
            if (shift > 0) {
                int shiftStep = branchToggle + 85;
                branchState = shiftStep % 128;
                for (int j = 0; j < length; j++) {
                    result[j] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The unchecked cast to T lets checked exceptions escape without a throws clause; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
