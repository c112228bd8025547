package com.dralatec.traceback.ads;

import com.mobfox.sdk.logging.MobFoxReport;
import com.dralatec.traceback.IAgent;

public final class MobFoxAdapterProvider implements AdapterSpec {
    private static int flowCounter = 1;
    private static char gridKey = '\u0005';
    private static int flowShadow;
    private static char[] alphabet = {};

    @Override
    public final String getNetworkName() {
        int step = flowCounter + 73;
        flowShadow = step % 128;
        int parity = step % 2;
        String name = decode((byte) 92, 35, "").intern();
        int nextStep = flowCounter + 103;
        flowShadow = nextStep % 128;
        int nextParity = nextStep % 2;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int step = flowCounter + 91;
        flowShadow = step % 128;
        Class<MobFoxReport> sdkClass;
        if ((step % 2 != 0 ? 97 : 19) != 97) {
            sdkClass = MobFoxReport.class;
        } else {
            sdkClass = MobFoxReport.class;
            try {
                ((MobFoxAdapterProvider) null).superHashCode();
            } catch (Throwable error) {
                throw error;
            }
        }
        int nextStep = flowCounter + 75;
        flowShadow = nextStep % 128;
        int parity = nextStep % 2;
        return sdkClass;
    }

    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        int step = flowShadow + 67;
        flowCounter = step % 128;
        int parity = step % 2;
        int nextStep = flowShadow + 9;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return null;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        int step = flowCounter + 75;
        flowShadow = step % 128;
        int parity = step % 2;
        int nextStep = flowShadow + 27;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 1) {
            try {
                int trap = 30 / 0;
                return null;
            } catch (Throwable error) {
                throw error;
            }
        }
        return null;
    }

    // Decodes a string by substituting character pairs through a key grid.
    private static String decode(byte shift, int length, String encoded) {
        Object chars = encoded;
        int step = flowShadow + 115;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            try {
                int size = ((Object[]) null).length;
            } catch (Throwable error) {
                throw error;
            }
            if (encoded != null) {
                chars = encoded.toCharArray();
            }
        } else if ((encoded != null ? 10 : 62) != 62) {
            chars = encoded.toCharArray();
        }
        char[] input = (char[]) chars;
        char[] table = alphabet;
        char key = gridKey;
        char[] output = new char[length];
        if (length % 2 != 0) {
            int oddStep = flowCounter + 83;
            flowShadow = oddStep % 128;
            int oddParity = oddStep % 2;
            length--;
            output[length] = (char) (input[length] - shift);
        }
        if (length > 1) {
            int loopStep = flowShadow + 123;
            flowCounter = loopStep % 128;
            int loopParity = loopStep % 2;
            for (int index = 0; index < length; index += 2) {
                int pairStep = flowCounter + 45;
                flowShadow = pairStep % 128;
                char first;
                char second;
                if ((pairStep % 2 != 0 ? 25 : 68) != 25) {
                    first = input[index];
                    second = input[index + 1];
                    if ((first == second ? 50 : 51) == 50) {
                        output[index] = (char) (first - shift);
                        output[index + 1] = (char) (second - shift);
                        continue;
                    }
                } else {
                    first = input[index];
                    second = input[index << 1];
                    if ((first == second ? 0 : 1) != 1) {
                        output[index] = (char) (first - shift);
                        output[index + 1] = (char) (second - shift);
                        continue;
                    }
                }
                int firstRow = IntMath.divide(first, key);
                int firstColumn = IntMath.remainder(first, key);
                int secondRow = IntMath.divide(second, key);
                int secondColumn = IntMath.remainder(second, key);
                if (firstColumn == secondColumn) {
                    int matchStep = flowShadow + 91;
                    flowCounter = matchStep % 128;
                    int matchParity = matchStep % 2;
                    int shiftedFirstRow = IntMath.previousIndex(firstRow, key);
                    int shiftedSecondRow = IntMath.previousIndex(secondRow, key);
                    int firstCell = IntMath.multiplyAdd(shiftedFirstRow, firstColumn, key);
                    int secondCell = IntMath.multiplyAdd(shiftedSecondRow, secondColumn, key);
                    output[index] = table[firstCell];
                    output[index + 1] = table[secondCell];
                } else if (firstRow == secondRow) {
                    int shiftedFirstColumn = IntMath.previousIndex(firstColumn, key);
                    int shiftedSecondColumn = IntMath.previousIndex(secondColumn, key);
                    int firstCell = IntMath.multiplyAdd(firstRow, shiftedFirstColumn, key);
                    int secondCell = IntMath.multiplyAdd(secondRow, shiftedSecondColumn, key);
                    output[index] = table[firstCell];
                    output[index + 1] = table[secondCell];
                } else {
                    int firstCell = IntMath.multiplyAdd(firstRow, secondColumn, key);
                    int secondCell = IntMath.multiplyAdd(secondRow, firstColumn, key);
                    output[index] = table[firstCell];
                    output[index + 1] = table[secondCell];
                }
            }
        }
        return new String(output);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
