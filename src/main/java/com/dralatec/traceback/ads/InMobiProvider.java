/*
 * Supplies the InMobiSdk entry for the provider contract. The name, the config pair and the
 * adapter key are decrypted on each call from packed int arrays, four chars per block, using the
 * shared keys. The SDK class is returned directly, and createAdapter wraps the agent in a new
 * InMobiAdapter.
 */
package com.dralatec.traceback.ads;

import com.inmobi.sdk.InMobiSdk;
import com.dralatec.traceback.IAgent;

public final class InMobiProvider implements AdapterSpec {
    // Counters only used to obscure the control flow.
    private static int stateIndex;
    private static int tempIndex = 1;
    /**
     * Read by every decode, which clones it first, so any change processBlock makes to its key
     * array never reaches this field.
     */
    private static int[] keys = {};

    @Override
    public final String getNetworkName() {
        int step = tempIndex + 5;
        stateIndex = step % 128;
        int parity = step % 2;
        // The second argument trims the decrypted chars to the wanted length, dropping any extra
        // chars of the last four-char block.
        String decodeString = decodeString(new int[]{}, 24).intern();
        int step2 = tempIndex + 19;
        stateIndex = step2 % 128;
        if ((step2 % 2 != 0 ? 29 : 81) != 29) {
            return decodeString;
        }
        try {
            ((InMobiProvider) null).superHashCode();
            return decodeString;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final Class getSdkClass() {
        int step = stateIndex + 87;
        tempIndex = step % 128;
        int parity = step % 2;
        Class<InMobiSdk> cls = InMobiSdk.class;
        int step2 = stateIndex + 109;
        tempIndex = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return cls;
            } catch (Throwable th) {
                throw th;
            }
        }
        return cls;
    }

    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        NetworkDescriptor.NameValuePair nameValuePair = new NetworkDescriptor.NameValuePair(decodeString(new int[]{}, 17).intern(),
                decodeString(new int[]{}, 3).intern());
        int step = stateIndex + 9;
        tempIndex = step % 128;
        int parity = step % 2;
        return nameValuePair;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        InMobiAdapter inMobiAdapter = new InMobiAdapter(decodeString(new int[]{}, 6).intern(), agent);
        int step = stateIndex + 17;
        tempIndex = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            return inMobiAdapter;
        }
        try {
            int crash = 84 / 0;
            return inMobiAdapter;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Each pair of ints holds four chars that are decrypted as one block with a copy of the keys.
    private static String decodeString(int[] encoded, int length) {
        int step = tempIndex + 29;
        stateIndex = step % 128;
        int parity = step % 2;
        char[] block = new char[4];
        // Each int packs two chars, so 6 ints give 12 output chars; encoded needs an even length
        // because each pass also reads the int at pos + 1.
        char[] decoded = new char[encoded.length << 1];
        int[] roundKeys = keys.clone();
        int pos = 0;
        while ((pos < encoded.length ? 1 : 0) == 1) {
            int loopStep = tempIndex + 81;
            stateIndex = loopStep % 128;
            int loopParity = loopStep % 2;
            // The high half comes first: 0x00410042 yields block[0] 0x0041 and block[1] 0x0042,
            // and the char cast drops any sign bits left by the arithmetic shift.
            block[0] = (char) (encoded[pos] >> 16);
            block[1] = (char) encoded[pos];
            int nextPos = pos + 1;
            block[2] = (char) (encoded[nextPos] >> 16);
            block[3] = (char) encoded[nextPos];
            // Results are read back from block, so this call is relied on to rewrite the four
            // chars in place.
            BlockCipher.processBlock(block, roundKeys, false);
            // The int pair starting at pos fills chars pos * 2 to pos * 2 + 3; for example, ints 2
            // and 3 fill chars 4 to 7.
            int outPos = pos << 1;
            decoded[outPos] = block[0];
            decoded[outPos + 1] = block[1];
            decoded[outPos + 2] = block[2];
            decoded[outPos + 3] = block[3];
            pos += 2;
            int endStep = tempIndex + 125;
            stateIndex = endStep % 128;
            if (endStep % 2 != 0) {}
        }
        // A length above twice encoded.length makes this constructor throw
        // IndexOutOfBoundsException.
        return new String(decoded, 0, length);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
