package com.dralatec.traceback.ads;

import java.util.List;

import org.json.JSONObject;

public final class IntegrationErrorReporter extends BaseFunctions {
    private static char gridSize = '\u0001';
    // Obfuscation counters; their parity decides whether the traps below fire
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    private static char[] alphabet = {':'};

    public static Object reportError(AdEventConnector connector, List<Object> params) {
        String message = getArg(params, 0, String.class);
        StringBuilder sb = new StringBuilder();
        sb.append(connector.getLogTag());
        sb.append(decode((byte) 40, 1, "").intern());
        sb.append(Integer.toHexString(message.hashCode()));
        String hashTag = sb.toString();
        Throwable error = getArg(params, 1, Throwable.class);
        JSONObject data;
        if (params.size() > 2) {
            secondaryCounter = (primaryCounter + 1) % 128;
            data = getArg(params, 2, JSONObject.class);
        } else {
            data = null;
        }
        connector.getAgent().sendErrorForIntegration(connector.getLogTag(), message, hashTag, error, data);
        int step = primaryCounter + 103;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            return null;
        }
        // Deliberately throws NullPointerException on an odd counter
        ((IntegrationErrorReporter) null).superHashCode();
        return null;
    }

    // Decodes character pairs by their row and column in the alphabet grid
    private static String decode(byte offset, int length, String str) {
        char[] chars = null;
        int step = secondaryCounter + 11;
        primaryCounter = step % 128;
        if (step % 2 == 0) {
            // Deliberately throws ArithmeticException on an even counter
            int trap = 47 / 0;
        }
        if (str != null) {
            int parity = secondaryCounter + 109;
            primaryCounter = parity % 128;
            chars = str.toCharArray();
            if (parity % 2 == 0) {
                ((IntegrationErrorReporter) null).superHashCode();
            }
        }
        char[] table = alphabet;
        char size = gridSize;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (chars[length] - offset);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char first = chars[i];
                int next = i + 1;
                char second = chars[next];
                if (first == second) {
                    primaryCounter = (secondaryCounter + 15) % 128;
                    result[i] = (char) (first - offset);
                    result[next] = (char) (second - offset);
                } else {
                    int firstRow = IntMath.divide(first, size);
                    int firstColumn = IntMath.remainder(first, size);
                    int secondRow = IntMath.divide(second, size);
                    int secondColumn = IntMath.remainder(second, size);
                    if (firstColumn != secondColumn) {
                        if (firstRow == secondRow) {
                            int firstStepped = IntMath.previousIndex(firstColumn, size);
                            int secondStepped = IntMath.previousIndex(secondColumn, size);
                            int firstIndex = IntMath.multiplyAdd(firstRow, firstStepped, size);
                            int secondIndex = IntMath.multiplyAdd(secondRow, secondStepped, size);
                            result[i] = table[firstIndex];
                            result[next] = table[secondIndex];
                            secondaryCounter = (primaryCounter + 75) % 128;
                        } else {
                            int firstIndex = IntMath.multiplyAdd(firstRow, secondColumn, size);
                            int secondIndex = IntMath.multiplyAdd(secondRow, firstColumn, size);
                            result[i] = table[firstIndex];
                            result[next] = table[secondIndex];
                        }
                    } else {
                        secondaryCounter = (primaryCounter + 29) % 128;
                        int firstStepped = IntMath.previousIndex(firstRow, size);
                        int secondStepped = IntMath.previousIndex(secondRow, size);
                        int firstIndex = IntMath.multiplyAdd(firstStepped, firstColumn, size);
                        int secondIndex = IntMath.multiplyAdd(secondStepped, secondColumn, size);
                        result[i] = table[firstIndex];
                        result[next] = table[secondIndex];
                    }
                }
            }
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
