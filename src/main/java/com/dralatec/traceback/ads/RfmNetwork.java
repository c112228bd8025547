/*
 * Describes the RFM hookup through AdapterSpec: a network name, the AdManager class, and
 * configuration and adapter methods. Whenever these two return, they return null. Names come from
 * decode, which copies a slice of the static char table and applies the flag, rotation, reversal
 * and shift steps. The parity of the static counters chooses between branches both in the public
 * methods and inside decode, so results depend on the order in which earlier calls ran.
 */
package com.dralatec.traceback.ads;

import com.rfm.sdk.AdManager;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.NetworkDescriptor.NameValuePair;

/**
 * Hookup implementation for RFM.
 */
public final class RfmNetwork implements AdapterSpec {
    // Branch counters driving the obfuscated control flow.
    private static int branchState = 1;
    private static int branchToggle;
    private static char[] encodedChars = {};

    /**
     * The step's parity decides the reverse flag: from the initial state of 1, the step is 38,
     * which is even, so the name is decoded without reversal.
     */
    @Override
    public String getNetworkName() {
        String name;

        int step = branchState + 37;
        branchToggle = step % 128;

        if (step % 2 == 0) {
            name = decode(false, "", new int[] {}).intern();
        } else {
            name = decode(true, "", new int[] {}).intern();
        }

        int nextStep = branchState + 23;
        branchToggle = nextStep % 128;

        return name;
    }

    @Override
    public Class getSdkClass() {
        int step = branchToggle + 95;
        branchState = step % 128;
        // Resolving the class literal requires the RFM SDK at run time.
        Class<AdManager> sdkClass = AdManager.class;
        int nextStep = branchToggle + 47;
        branchState = nextStep % 128;
        return sdkClass;
    }

    @Override
    public NameValuePair getConfig() {
        int step = branchState + 101;
        branchToggle = step % 128;
        if (step % 2 != 0) {
            ((RfmNetwork) null).superHashCode();
        }
        // No configuration pair is supplied; callers receive null.
        return null;
    }

    @Override
    public ScriptBridge createAdapter(IAgent agent) {
        int step = branchToggle + 49;
        branchState = step % 128;
        if (step % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        int nextStep = branchState + 89;
        branchToggle = nextStep % 128;
        if (nextStep % 2 == 0) {
            // No bridge is built for the agent; callers receive null.
            return null;
        }
        int trap = ((Object[]) null).length;
        return null;
    }

    /**
     * Rebuilds a string from the shared char table: flag bits, rotation,
     * reversal and shift are applied in that order.
     */
    private static String decode(boolean reverse, String flagString, int[] params)
    {
        try {
            byte[] flags = null;
            if (flagString != null)
            {
                int step = branchToggle + 47;
                branchState = step % 128;

                if (step % 2 == 0)
                {
                    // ISO-8859-1 gives one byte per char, keeping flags aligned with the copied
                    // chars.
                    flags = flagString.getBytes("ISO-8859-1");
                    int trap = 10 / 0;
                }
                else
                {
                    flags = flagString.getBytes("ISO-8859-1");
                }
            }
            // params must carry offset, length, shift and rotation, in that order.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];

            char[] source = encodedChars;
            char[] chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);
            char[] decoded;
            if (flags != null)
            {
                int step = branchState + 107;
                branchToggle = step % 128;

                int j;
                char previous;
                // The seed for the running difference depends on parity: an odd step starts it at
                // 1, an even step at 0, so the first decoded char differs by one between them.
                if (step % 2 != 0)
                {
                    decoded = new char[length];
                    j = 0;
                    previous = '\001';
                }
                else
                {
                    decoded = new char[length];
                    j = 0;
                    previous = '\000';
                }

                for (; j < length; j++)
                {
                    // Output is twice the stored char plus the flag bit minus the previous output;
                    // stored 30 with flag 1 after 0 gives 61.
                    if (flags[j] == 1) {
                        decoded[j] = (char) ((chars[j] << 1) + 1 - previous);
                    } else {
                        decoded[j] = (char) ((chars[j] << 1) - previous);
                    }

                    previous = decoded[j];
                }
            }
            else
            {
                decoded = chars;
            }
            // Left rotation: with length 6 and rotation 2, abcdef becomes cdefab.
            if (rotation > 0)
            {
                int step = branchToggle + 25;
                branchState = step % 128;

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
                // Writes into a fresh array, so the rotated buffer is left intact.
                result = new char[length];
                for (int j = 0; j < length; j++) {
                    result[j] = decoded[length - j - 1];
                }
                int step = branchToggle + 63;
                branchState = step % 128;
            }
            if (shift > 0)
            {
                int step = branchState + 69;
                branchToggle = step % 128;

                int j = 0;
                // On an odd step, the loop starts at index 1, so the first char keeps its
                // unshifted value.
                if (step % 2 != 0) {
                    j = 1;
                }
                for (; j < length; j++) {
                    result[j] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T lets the original Throwable propagate with its type and stack intact.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the Object-level hash through super.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
