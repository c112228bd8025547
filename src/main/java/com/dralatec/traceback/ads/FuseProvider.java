/*
 * Supplies the FuseSDK entry for the provider contract. The name is rebuilt on each call by a
 * per-char shift, with an optional rotation and reversal, and the SDK class is returned directly.
 * The config and adapter methods hand back null. Every method reads and rewrites the static
 * counters, but no returned value depends on them.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.upsight.mediation.FuseSDK;

public final class FuseProvider implements AdapterSpec {
    /**
     * Subtracted from every char after the caller's offset is added, so the offset 151 used for
     * the name nets a rise of 96 per char.
     */
    private static int shift = 55;
    // Counters only used to obscure the control flow.
    private static int stateIndex;
    private static int tempIndex = 1;

    @Override
    public final String getNetworkName() {
        int step = stateIndex + 43;
        tempIndex = step % 128;
        int parity = step % 2;
        // A rotation of 26 over 29 chars moves the last 3 decoded chars to the front; intern makes
        // repeated calls return one shared String instance.
        String name = decodeString(26, 151, 29,
                "",
                false).intern();
        int step2 = tempIndex + 49;
        stateIndex = step2 % 128;
        int parity2 = step2 % 2;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int step = tempIndex + 67;
        stateIndex = step % 128;
        int parity = step % 2;
        int one = 1;
        // Both branches assign FuseSDK.class, so the parity only changes which counter path runs,
        // never the returned class.
        Class<FuseSDK> cls;
        if ((parity != 0 ? 0 : 1) != 0) {
            cls = FuseSDK.class;
        } else {
            cls = FuseSDK.class;
            try {
                int crash = 39 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int step2 = stateIndex + 87;
        tempIndex = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : one) != 0) {
            return cls;
        }
        try {
            int length = ((Object[]) null).length;
            return cls;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        int step = stateIndex + 3;
        tempIndex = step % 128;
        if ((step % 2 == 0 ? 14 : 42) == 14) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int step2 = tempIndex + 27;
        stateIndex = step2 % 128;
        if ((step2 % 2 != 0 ? 22 : 81) != 22) {
            // The non-throwing path yields no config pair, so callers receive null here.
            return null;
        }
        try {
            int length = ((Object[]) null).length;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        int step = tempIndex + 17;
        stateIndex = step % 128;
        if ((step % 2 != 0 ? 24 : 92) != 92) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int step2 = tempIndex + 47;
        stateIndex = step2 % 128;
        int parity = step2 % 2;
        // No bridge is built: the agent argument is ignored and null is returned.
        return null;
    }

    // Shifts each char by the offset minus the shift, then optionally rotates and reverses the result.
    private static String decodeString(int rotation, int offset, int length, String encoded, boolean reverse) {
        // When encoded is null, source stays null and the later cast passes, so any length above
        // zero fails on the first array read.
        Object source = encoded;
        if ((encoded != null ? 0 : 1) != 1) {
            int step = stateIndex + 63;
            tempIndex = step % 128;
            if (step % 2 == 0) {
                source = encoded.toCharArray();
                try {
                    int crash = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                source = encoded.toCharArray();
            }
        }
        char[] chars = (char[]) source;
        // The output size comes from length, not from encoded, so encoded must hold at least
        // length chars.
        char[] cArr = new char[length];
        int step = tempIndex + 71;
        stateIndex = step % 128;
        int parity = step % 2;
        for (int index = 0; index < length; index++) {
            // Example: an encoded char of 10 with offset 151 becomes 161 here and 106 after the
            // shift; the char casts wrap values past 65535.
            cArr[index] = (char) (chars[index] + offset);
            cArr[index] -= shift;
        }
        // Rotates left by rotation chars: with length 5 and rotation 2, abcde becomes cdeab, as
        // copy[0..2) lands at split 3 and copy[2..5) at 0; a rotation above length makes split
        // negative and arraycopy throws.
        if ((rotation > 0 ? 65 : 27) == 65) {
            char[] copy = new char[length];
            System.arraycopy(cArr, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, cArr, split, rotation);
            System.arraycopy(copy, rotation, cArr, 0, split);
        }
        char[] cArr2;
        // Reversal runs after rotation, and the order matters: abcde rotated by 2 and then
        // reversed gives baedc.
        if (reverse) {
            cArr2 = new char[length];
            for (int index = 0; (index < length ? 29 : 85) == 29; index++) {
                int loopStep = stateIndex + 77;
                tempIndex = loopStep % 128;
                int loopParity = loopStep % 2;
                cArr2[index] = cArr[length - index - 1];
            }
        } else {
            cArr2 = cArr;
        }
        String decoded = new String(cArr2);
        int endStep = tempIndex + 99;
        stateIndex = endStep % 128;
        if (endStep % 2 != 0) {
            try {
                int crash = 32 / 0;
                return decoded;
            } catch (Throwable th) {
                throw th;
            }
        }
        return decoded;
    }
}
