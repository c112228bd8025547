package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.youappi.sdk.YouAPPi;

public final class YouAppiProvider implements AdapterSpec {
    private static char gridSize = '\u0004';
    // Counters driving the opaque branch predicates.
    private static int flowCounter = 1;
    private static int stepCounter;
    private static char[] alphabet = {};

    @Override
    public final String getNetworkName() {
        int i = stepCounter + 39;
        flowCounter = i % 128;
        int parity = i % 2;
        String name = decodeString((byte) 72, 23,
                "")
                .intern();
        int next = flowCounter + 75;
        stepCounter = next % 128;
        if ((next % 2 != 0 ? 68 : 71) != 68) {
            return name;
        }
        try {
            int ignored = ((Object[]) null).length;
            return name;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final Class getSdkClass() {
        int i = stepCounter + 93;
        flowCounter = i % 128;
        int parity = i % 2;
        Class<YouAPPi> sdkClass = YouAPPi.class;
        int next = flowCounter + 79;
        stepCounter = next % 128;
        int nextParity = next % 2;
        return sdkClass;
    }

    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        int i = flowCounter + 45;
        stepCounter = i % 128;
        int parity = i % 2;
        int next = stepCounter + 17;
        flowCounter = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            try {
                int ignored = ((Object[]) null).length;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        int i = stepCounter + 49;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 1 : 0) == 1) {
            try {
                int ignored = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    // Decodes an obfuscated string constant with a grid substitution over character pairs.
    private static String decodeString(byte shift, int length, String encoded) {
        Object source = encoded;
        int i = stepCounter + 25;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 95 : 60) != 60) {
            int hasInput;
            try {
                int ignored = ((Object[]) null).length;
                hasInput = encoded != null ? 79 : 59;
            } catch (Throwable e) {
                throw e;
            }
            if (hasInput != 59) {
                source = encoded.toCharArray();
            }
        } else if ((encoded != null ? 7 : 89) == 7) {
            source = encoded.toCharArray();
        }
        char[] input = (char[]) source;
        char[] table = alphabet;
        char width = gridSize;
        char[] output = new char[length];
        if ((length % 2 != 0 ? 1 : 0) != 0) {
            int next = stepCounter + 59;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                length += 28;
                output[length] = (char) (input[length] << shift);
            } else {
                length--;
                output[length] = (char) (input[length] - shift);
            }
        }
        if (length > 1) {
            int next = flowCounter + 103;
            stepCounter = next % 128;
            int parity = next % 2;
            for (int pos = 0; (pos < length ? 93 : 80) != 80; pos += 2) {
                char first = input[pos];
                int pairPos = pos + 1;
                char second = input[pairPos];
                if (first == second) {
                    output[pos] = (char) (first - shift);
                    output[pairPos] = (char) (second - shift);
                } else {
                    int row1 = IntMath.divide(first, width);
                    int col1 = IntMath.remainder(first, width);
                    int row2 = IntMath.divide(second, width);
                    int col2 = IntMath.remainder(second, width);
                    if ((col1 == col2 ? 1 : 0) != 0) {
                        int prevRow1 = IntMath.previousIndex(row1, width);
                        int prevRow2 = IntMath.previousIndex(row2, width);
                        int index1 = IntMath.multiplyAdd(prevRow1, col1, width);
                        int index2 = IntMath.multiplyAdd(prevRow2, col2, width);
                        output[pos] = table[index1];
                        output[pairPos] = table[index2];
                    } else if (row1 == row2) {
                        int step = stepCounter + 91;
                        flowCounter = step % 128;
                        int stepParity = step % 2;
                        int prevCol1 = IntMath.previousIndex(col1, width);
                        int prevCol2 = IntMath.previousIndex(col2, width);
                        int index1 = IntMath.multiplyAdd(row1, prevCol1, width);
                        int index2 = IntMath.multiplyAdd(row2, prevCol2, width);
                        output[pos] = table[index1];
                        output[pairPos] = table[index2];
                    } else {
                        int index1 = IntMath.multiplyAdd(row1, col2, width);
                        int index2 = IntMath.multiplyAdd(row2, col1, width);
                        output[pos] = table[index1];
                        output[pairPos] = table[index2];
                    }
                }
            }
        }
        return new String(output);
    }
}
