/*
 * Implements AdapterSpec by returning a name string rebuilt from a character table, the OXSettings
 * class object, and null for both the config pair and the script bridge. Every public method first
 * adds a fixed offset to one of two shared static counters, callCounter and sequence, stores the
 * sum modulo 128, and uses the sum's parity to pick a branch. decode also updates these counters,
 * so the branches taken depend on the order of earlier calls.
 */
package com.dralatec.traceback.ads;

import com.openx.view.plugplay.sdk.OXSettings;
import com.dralatec.traceback.IAgent;

/**
 * Adapter for OpenX ads package.
 */
public final class OpenXAdapter implements AdapterSpec {

    /**
     * callCounter and sequence carry state between calls; each stored value is a remainder modulo
     * 128, so it stays within 0 to 127.
     */
    private static int callCounter = 1;
    /**
     * Becomes k in decode, where every IntMath call receives it as its last argument.
     */
    private static char key = 5;
    private static int sequence;
    /**
     * Character source for decode: each output character from an unequal pair is read from table
     * at an index computed by IntMath.
     */
    private static char[] table = {};

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNetworkName() {
        // Example: with sequence 0 the sum is 113, which is odd, so the ternary yields 54 and the
        // method picks shift 118 and size 38.
        int state = sequence + 113;
        callCounter = state % 128;
        int shift;
        int size;
        if ((state % 2 == 0 ? 97 : 54) != 97) {
            shift = 118;
            size = 38;
        } else {
            shift = 95;
            size = 58;
        }
        // Both shift values, 118 and 95, fit in a byte, so the cast keeps them unchanged.
        return decode((byte) shift, size,
                "")
                .intern();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class getSdkClass() {
        // With sequence 0 the sum is 57, which is odd, so the ternary yields 79 and the else
        // branch stores the class.
        int state = sequence + 57;
        callCounter = state % 128;
        Class<OXSettings> sdkClass;
        if ((state % 2 == 0 ? 9 : 79) != 79) {
            sdkClass = OXSettings.class;
            try {
                ((OpenXAdapter) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            sdkClass = OXSettings.class;
        }
        // The callCounter just set, plus 19, becomes sequence; with callCounter 57 that is 76,
        // which is even, so the ternary yields 1 and the method returns at the last line.
        int next = callCounter + 19;
        sequence = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                int n = 72 / 0;
                return sdkClass;
            } catch (Throwable th) {
                throw th;
            }
        }
        return sdkClass;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NetworkDescriptor.NameValuePair getConfig() {
        // With sequence 0 the sum 119 is odd, so the ternary gives 0 and null is returned
        // directly.
        int state = sequence + 119;
        callCounter = state % 128;
        if ((state % 2 == 0 ? 1 : 0) == 1) {
            try {
                int n = 7 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }

    @Override
    public ScriptBridge createAdapter(IAgent agent) {
        // Only the second assignment to callCounter persists, and the method returns null, so
        // callers get no bridge for this network.
        int state = sequence + 71;
        callCounter = state % 128;
        int parity = state % 2;
        int next = sequence + 77;
        callCounter = next % 128;
        int nextParity = next % 2;
        return null;
    }

    // Decodes an obfuscated string constant.
    private static String decode(byte shift, int size, String string) {
        char[] data = null;
        if (string != null) {
            int state = sequence + 55;
            callCounter = state % 128;
            int parity = state % 2;
            data = string.toCharArray();
        }
        char[] tab = table;
        char k = key;
        char[] ret = new char[size];
        // An odd size has its last character handled before the pair loop; getNetworkName passes
        // 38 or 58, both even, so that path skips this block.
        if ((size % 2 != 0 ? 13 : 61) == 13) {
            int state = sequence + 51;
            callCounter = state % 128;
            if ((state % 2 == 0 ? 2 : 1) != 2) {
                size--;
                ret[size] = (char) (data[size] - shift);
            } else {
                size += 68;
                ret[size] = (char) (data[size] >>> shift);
            }
        }
        // Pairs are decoded only when more than one character remains, and the loop reads
        // positions i1 and i1+1 together.
        if ((size > 1 ? 88 : 39) != 39) {
            for (int i1 = 0; (i1 < size ? 15 : 65) == 15; i1 += 2) {
                char c1 = data[i1];
                int next = i1 + 1;
                char c2 = data[next];
                // Identical characters in a pair are shifted by the shift value instead of being
                // looked up in table.
                if (c1 == c2) {
                    int state = sequence + 91;
                    callCounter = state % 128;
                    if (state % 2 == 0) {
                        ret[i1] = (char) (c1 / shift);
                        ret[i1 / 1] = (char) (c2 + shift);
                    } else {
                        ret[i1] = (char) (c1 - shift);
                        ret[next] = (char) (c2 - shift);
                    }
                } else {
                    int i = IntMath.divide(c1, k);
                    int j = IntMath.remainder(c1, k);
                    int k1 = IntMath.divide(c2, k);
                    int l1 = IntMath.remainder(c2, k);
                    // Three cases pick the table indices: when j equals l1, previousIndex is
                    // applied to i and k1; when i differs from k1, j and l1 are swapped between
                    // the pair; otherwise previousIndex is applied to j and l1.
                    if (j == l1) {
                        int prev1 = IntMath.previousIndex(i, k);
                        int prev2 = IntMath.previousIndex(k1, k);
                        int index1 = IntMath.multiplyAdd(prev1, j, k);
                        int index2 = IntMath.multiplyAdd(prev2, l1, k);
                        ret[i1] = tab[index1];
                        ret[next] = tab[index2];
                    } else if ((i == k1 ? 1 : 0) != 1) {
                        int index1 = IntMath.multiplyAdd(i, l1, k);
                        int index2 = IntMath.multiplyAdd(k1, j, k);
                        ret[i1] = tab[index1];
                        ret[next] = tab[index2];
                    } else {
                        int prev1 = IntMath.previousIndex(j, k);
                        int prev2 = IntMath.previousIndex(l1, k);
                        int index1 = IntMath.multiplyAdd(i, prev1, k);
                        int index2 = IntMath.multiplyAdd(k1, prev2, k);
                        ret[i1] = tab[index1];
                        ret[next] = tab[index2];
                    }
                }
            }
        }
        String returner = new String(ret);
        // Final counter update; with odd parity the string is returned directly.
        int state = sequence + 83;
        callCounter = state % 128;
        if (state % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return returner;
            } catch (Throwable th) {
                throw th;
            }
        }
        return returner;
    }

    /**
     * Delegates to Object.hashCode for this adapter.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
