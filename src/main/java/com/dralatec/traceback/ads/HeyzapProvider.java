package com.dralatec.traceback.ads;

import com.heyzap.sdk.ads.HeyzapAds;
import com.dralatec.traceback.IAgent;

/**
 * Describes the Heyzap network with a decoded name and HeyzapAds as the SDK class. getConfig and
 * createAdapter both return null, so callers must handle a network that has no config pair and no
 * bridge. Names are rebuilt by decodeString from byteTable, or from shortTable when byteTable is
 * null. The methods alternate updates between stateIndex and alternateIndex, each storing a sum
 * mod 128.
 */
public final class HeyzapProvider implements AdapterSpec {
    private static int stateIndex = 1;
    private static int alternateIndex;
    /**
     * shortTable is read only when byteTable is null; byteTable starts empty, not null.
     */
    private static short[] shortTable;
    private static byte[] byteTable = {};
    /**
     * seedOffset is added to the key argument to form the first output char; mask is added to
     * index for every table position.
     */
    private static int seedOffset = -737079026;
    private static int xorBase = 68;
    private static int mask = 1933299703;

    @Override
    public final String getNetworkName() {
        int next = stateIndex + 63;
        alternateIndex = next % 128;
        int parity = next % 2;
        // offset -40 plus xorBase 68 gives a count of 28 chars. index cancels mask, so table reads
        // start at 28 - 2 = 26 and walk down to 0.
        String name = decodeString((byte) 0, -40, (short) 0, -1933299703, 737079125).intern();
        int next2 = alternateIndex + 7;
        stateIndex = next2 % 128;
        if ((next2 % 2 == 0 ? 84 : 58) != 58) {
            try {
                ((HeyzapProvider) null).superHashCode();
                return name;
            } catch (Throwable e) {
                throw e;
            }
        }
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int next = alternateIndex + 31;
        stateIndex = next % 128;
        int parity = next % 2;
        Class<HeyzapAds> sdkClass = HeyzapAds.class;
        int next2 = stateIndex + 31;
        alternateIndex = next2 % 128;
        int parity2 = next2 % 2;
        return sdkClass;
    }

    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        int next = stateIndex + 21;
        alternateIndex = next % 128;
        int parity = next % 2;
        int next2 = alternateIndex + 27;
        stateIndex = next2 % 128;
        if ((next2 % 2 == 0 ? 84 : 10) != 10) {
            try {
                int fault = 18 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        int next = stateIndex + 47;
        alternateIndex = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 1) {
            try {
                ((HeyzapProvider) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int next2 = stateIndex + 107;
        alternateIndex = next2 % 128;
        int parity = next2 % 2;
        return null;
    }

    // Decodes an obfuscated string constant from the byte or short table.
    private static String decodeString(byte flip, int offset, short delta, int index, int key) {
        StringBuilder builder = new StringBuilder();
        // count is the output length. An offset of -1 - xorBase makes count -1, which signals that
        // the length is stored in the table instead.
        int count = offset + xorBase;
        int fromTable;
        if (count == -1) {
            fromTable = 1;
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            if ((byteTable != null ? 1 : 0) != 0) {
                // A length taken from the table is the entry at mask + index plus xorBase,
                // narrowed to byte or short.
                count = (byte) (byteTable[mask + index] + xorBase);
            } else {
                count = (short) (shortTable[mask + index] + xorBase);
            }
        }
        // A count of zero or less yields an empty string.
        if (count > 0) {
            int next = stateIndex + 21;
            alternateIndex = next % 128;
            int parity = next % 2;
            // Reading starts at index + mask + count - 2, one slot further when the length came
            // from the table, and moves down one slot per char.
            int pos = index + count - 2 + mask;
            int step;
            if (fromTable != 0) {
                step = 1;
            } else {
                int next2 = stateIndex + 109;
                alternateIndex = next2 % 128;
                int parity2 = next2 % 2;
                step = 0;
            }
            int next3 = pos + step;
            // The first char comes from key alone. Each later char is the previous one plus (table
            // entry + delta) XOR flip, so the values accumulate.
            char ch = (char) (key + seedOffset);
            builder.append(ch);
            for (int j = 1; (j < count ? 0 : 1) != 1; j++) {
                byte[] bytes = byteTable;
                int nextPos;
                if (bytes != null) {
                    nextPos = next3 - 1;
                    ch += (byte) (bytes[next3] + delta) ^ flip;
                    int next4 = alternateIndex + 7;
                    stateIndex = next4 % 128;
                    int parity4 = next4 % 2;
                } else {
                    short[] shorts = shortTable;
                    nextPos = next3 - 1;
                    ch += (short) (shorts[next3] + delta) ^ flip;
                }
                next3 = nextPos;
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
