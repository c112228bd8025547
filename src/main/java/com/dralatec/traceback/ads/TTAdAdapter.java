package com.dralatec.traceback.ads;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dralatec.traceback.IAgent;

public final class TTAdAdapter implements AdapterSpec {
    // Counters that only steer the decoy branches.
    private static int seed = 1;
    private static int state;
    private static char gridSize = '\u0005';
    private static char[] alphabet = {};

    @Override
    public final String getNetworkName() {
        int step = seed + 125;
        state = step % 128;
        int stepParity = step % 2;
        String name = decode((byte) 32, 35,
                "")
                .intern();
        int exitStep = state + 17;
        seed = exitStep % 128;
        int exitParity = exitStep % 2;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int step = state + 13;
        seed = step % 128;
        int stepParity = step % 2;
        Class<TTAdSdk> sdkClass = TTAdSdk.class;
        int exitStep = state + 67;
        seed = exitStep % 128;
        int exitParity = exitStep % 2;
        return sdkClass;
    }

    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        NetworkDescriptor.NameValuePair pair = new NetworkDescriptor.NameValuePair(decode((byte) 73, 20,
                "")
                .intern(), decode((byte) 98, 3, "").intern());
        int step = state + 31;
        seed = step % 128;
        int stepParity = step % 2;
        return pair;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        PangleBridge bridge = new PangleBridge(decode((byte) 89, 9, "").intern(), agent);
        int step = state + 83;
        seed = step % 128;
        int stepParity = step % 2;
        return bridge;
    }

    // Decodes an obfuscated string constant pairwise over a square character grid.
    private static String decode(byte shift, int length, String encoded) {
        int index = 0;
        char[] chars = (char[]) ((encoded != null ? 1 : 0) == 1 ? encoded.toCharArray() : encoded);
        char[] grid = alphabet;
        char size = gridSize;
        char[] decoded = new char[length];
        if (length % 2 != 0) {
            int oddStep = seed + 109;
            state = oddStep % 128;
            int oddParity = oddStep % 2;
            length--;
            decoded[length] = (char) (chars[length] - shift);
        }
        if (length > 1) {
            for (; (index < length ? 92 : 16) != 16; index += 2) {
                char first = chars[index];
                int nextIndex = index + 1;
                char second = chars[nextIndex];
                if (first == second) {
                    int sameStep = seed + 79;
                    state = sameStep % 128;
                    if (sameStep % 2 != 0) {
                        decoded[index] = (char) (first + shift);
                        decoded[index / 1] = (char) (second << shift);
                    } else {
                        decoded[index] = (char) (first - shift);
                        decoded[nextIndex] = (char) (second - shift);
                    }
                } else {
                    int firstRow = IntMath.divide(first, size);
                    int firstColumn = IntMath.remainder(first, size);
                    int secondRow = IntMath.divide(second, size);
                    int secondColumn = IntMath.remainder(second, size);
                    if (firstColumn == secondColumn) {
                        int shiftedFirst = IntMath.previousIndex(firstRow, size);
                        int shiftedSecond = IntMath.previousIndex(secondRow, size);
                        int firstCell = IntMath.multiplyAdd(shiftedFirst, firstColumn, size);
                        int secondCell = IntMath.multiplyAdd(shiftedSecond, secondColumn, size);
                        decoded[index] = grid[firstCell];
                        decoded[nextIndex] = grid[secondCell];
                    } else if ((firstRow == secondRow ? 83 : 11) != 11) {
                        int shiftedFirst = IntMath.previousIndex(firstColumn, size);
                        int shiftedSecond = IntMath.previousIndex(secondColumn, size);
                        int firstCell = IntMath.multiplyAdd(firstRow, shiftedFirst, size);
                        int secondCell = IntMath.multiplyAdd(secondRow, shiftedSecond, size);
                        decoded[index] = grid[firstCell];
                        decoded[nextIndex] = grid[secondCell];
                        int rowStep = seed + 125;
                        state = rowStep % 128;
                        if (rowStep % 2 != 0) {}
                    } else {
                        int firstCell = IntMath.multiplyAdd(firstRow, secondColumn, size);
                        int secondCell = IntMath.multiplyAdd(secondRow, firstColumn, size);
                        decoded[index] = grid[firstCell];
                        decoded[nextIndex] = grid[secondCell];
                    }
                }
            }
        }
        return new String(decoded);
    }
}
