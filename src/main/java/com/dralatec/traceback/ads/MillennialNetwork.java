/*
 * Describes one ad network through AdapterSpec: its name, its SDK entry class, a configuration
 * pair and a bridge bound to an agent. The strings come from decode, which copies part of a static
 * char table and then applies the flag, rotation, reversal and shift steps its arguments select.
 * Static counters are advanced on each call and can pick between branches, so in getNetworkName
 * the order of earlier calls decides which variant is decoded.
 */
package com.dralatec.traceback.ads;

import com.millennialmedia.MMSDK;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.NetworkDescriptor.NameValuePair;

/**
 * Hookup implementation for millennialmedia.
 */
public final class MillennialNetwork implements AdapterSpec {
    // Branch counters driving the obfuscated control flow.
    private static int branchState = 1;
    private static int branchToggle;
    private static char[] encodedChars = {};

    @Override
    public String getNetworkName() {
        // The step's parity picks the decode variant; from the initial toggle of 0, the step is
        // 63, which is odd, so the non-reversed form is returned.
        int step = branchToggle + 63;
        branchState = step % 128;
        return (step % 2 == 0
                ? decode(true, "", new int[] {})
                : decode(false, "", new int[] {})).intern();
    }

    @Override
    public Class getSdkClass() {
        int step = branchToggle + 95;
        branchState = step % 128;
        // Resolving the class literal needs the SDK on the classpath at run time.
        Class<MMSDK> sdkClass = MMSDK.class;
        int nextStep = branchState + 61;
        branchToggle = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 96 / 0;
            return sdkClass;
        }
        return sdkClass;
    }

    @Override
    public NameValuePair getConfig() {
        // Both halves of the pair are decoded without reversal and interned, so equal texts share
        // one instance.
        NameValuePair config = new NameValuePair(decode(false, "", new int[] {}).intern(), decode(false, "", new int[] {}).intern());
        int step = branchToggle + 125;
        branchState = step % 128;
        if (step % 2 != 0) {
            return config;
        }
        int trap = ((Object[]) null).length;
        return config;
    }

    @Override
    public ScriptBridge createAdapter(IAgent agent) {
        // The bridge gets the reversed decoded tag together with the caller's agent.
        ScriptBridge adapter = new MillennialBridge(decode(true, "", new int[] {}).intern(), agent);
        int step = branchToggle + 43;
        branchState = step % 128;
        return adapter;
    }

    /**
     * Rebuilds a string from the shared char table: flag bits, rotation,
     * reversal and shift are applied in that order.
     */
    private static String decode(boolean reverse, String flagString, int[] params) {
        try {
            byte[] flags = flagString != null ? flagString.getBytes("") : null;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            // The copy below fails if offset plus length exceeds the table size.
            char[] source = encodedChars;
            char[] chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);
            char[] decoded;
            if (flags != null) {
                decoded = new char[length];
                char previous = '\000';
                // The previous output char feeds each step, so decoding is strictly left to right;
                // stored 10 with flag 0 after a previous 5 yields 20 - 5 = 15.
                for (int j = 0; j < length; j++) {
                    if (flags[j] == 1) {
                        decoded[j] = (char) ((chars[j] << 1) + 1 - previous);
                    } else {
                        decoded[j] = (char) ((chars[j] << 1) - previous);
                    }
                    previous = decoded[j];
                }
            } else {
                decoded = chars;
            }
            // Left rotation: for length 4 and rotation 1, abcd becomes bcda.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, decoded, split, rotation);
                System.arraycopy(copy, rotation, decoded, 0, split);
            }
            char[] result;
            if (!reverse) {
                result = decoded;
            } else {
                result = new char[length];
                int j = 0;
                while (j < length) {
                    int loopStep = branchState + 91;
                    branchToggle = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        result[j] = decoded[(length >>> j) * 1];
                        j += 40;
                        continue;
                    }
                    // On this path each slot takes its mirror: index j reads length-j-1, so with
                    // length 4, index 0 reads index 3.
                    result[j] = decoded[length - j - 1];
                    j++;
                }
            }
            // Every char drops by params[2], which is the same value as shift; the char arithmetic
            // wraps below zero.
            if (shift > 0) {
                int shiftStep = branchToggle + 69;
                branchState = shiftStep % 128;
                for (int j = 0; j < length; j++) {
                    int loopStep = branchState + 59;
                    branchToggle = loopStep % 128;
                    result[j] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Casting to the type parameter rethrows checked exceptions unchanged without declaring them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
