package com.dralatec.traceback.ads;

import com.apptracker.android.track.AppTracker;
import com.dralatec.traceback.IAgent;

public final class AppTrackerProvider implements AdapterSpec {
    private static char xorSeed = '\u0004';
    // Counters only used to obscure the control flow.
    private static int stateIndex = 1;
    private static int tempIndex;
    private static char[] charTable = {};

    @Override
    public final String getNetworkName() {
        int step = tempIndex + 31;
        stateIndex = step % 128;
        int offset;
        int length;
        if ((step % 2 == 0 ? 75 : 98) != 75) {
            offset = 118;
            length = 39;
        } else {
            offset = 29;
            length = 56;
        }
        String decodeString = decodeString((byte) offset, length,
                "")
                .intern();
        int step2 = stateIndex + 99;
        tempIndex = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : 0) != 1) {
            return decodeString;
        }
        try {
            ((AppTrackerProvider) null).superHashCode();
            return decodeString;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final Class getSdkClass() {
        int step = tempIndex + 121;
        stateIndex = step % 128;
        Class<AppTracker> cls;
        if ((step % 2 == 0 ? 97 : 95) != 95) {
            cls = AppTracker.class;
            try {
                int crash = 30 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            cls = AppTracker.class;
        }
        return cls;
    }

    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        int step = stateIndex + 39;
        tempIndex = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int step2 = tempIndex + 53;
        stateIndex = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : 1) != 1) {
            try {
                int crash = 79 / 0;
                return null;
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        int step = stateIndex + 77;
        tempIndex = step % 128;
        int parity = step % 2;
        int step2 = stateIndex + 91;
        tempIndex = step2 % 128;
        int parity2 = step2 % 2;
        return null;
    }

    // Decodes char pairs through a grid built on the char table, like a digraph substitution.
    private static String decodeString(byte offset, int length, String encoded) {
        Object source = encoded;
        if ((encoded != null ? 83 : 98) != 98) {
            int step = tempIndex + 21;
            stateIndex = step % 128;
            int parity = step % 2;
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        char[] table = charTable;
        char key = xorSeed;
        char[] decoded = new char[length];
        if (length % 2 != 0) {
            length--;
            decoded[length] = (char) (chars[length] - offset);
        }
        if (length > 1) {
            int step = tempIndex + 107;
            stateIndex = step % 128;
            int pos;
            if ((step % 2 == 0 ? 0 : 1) != 1) {
                pos = 1;
            } else {
                pos = 0;
            }
            while ((pos < length ? 1 : 0) == 1) {
                char first = chars[pos];
                int nextPos = pos + 1;
                char second = chars[nextPos];
                if (first == second) {
                    decoded[pos] = (char) (first - offset);
                    decoded[nextPos] = (char) (second - offset);
                } else {
                    int firstRow = IntMath.divide(first, key);
                    int firstColumn = IntMath.remainder(first, key);
                    int secondRow = IntMath.divide(second, key);
                    int secondColumn = IntMath.remainder(second, key);
                    if (firstColumn == secondColumn) {
                        int innerStep = tempIndex + 35;
                        stateIndex = innerStep % 128;
                        int innerParity = innerStep % 2;
                        int firstPrevious = IntMath.previousIndex(firstRow, key);
                        int secondPrevious = IntMath.previousIndex(secondRow, key);
                        int firstIndex = IntMath.multiplyAdd(firstPrevious, firstColumn, key);
                        int secondIndex = IntMath.multiplyAdd(secondPrevious, secondColumn, key);
                        decoded[pos] = table[firstIndex];
                        decoded[nextPos] = table[secondIndex];
                    } else if (firstRow == secondRow) {
                        int firstPrevious = IntMath.previousIndex(firstColumn, key);
                        int secondPrevious = IntMath.previousIndex(secondColumn, key);
                        int firstIndex = IntMath.multiplyAdd(firstRow, firstPrevious, key);
                        int secondIndex = IntMath.multiplyAdd(secondRow, secondPrevious, key);
                        decoded[pos] = table[firstIndex];
                        decoded[nextPos] = table[secondIndex];
                    } else {
                        int firstIndex = IntMath.multiplyAdd(firstRow, secondColumn, key);
                        int secondIndex = IntMath.multiplyAdd(secondRow, firstColumn, key);
                        decoded[pos] = table[firstIndex];
                        decoded[nextPos] = table[secondIndex];
                    }
                }
                pos += 2;
                int loopStep = stateIndex + 75;
                tempIndex = loopStep % 128;
                int loopParity = loopStep % 2;
            }
        }
        return new String(decoded);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
