/*
 * Sends info and error log lines through LogUtils and Logger, with each tag prefixed by a string
 * that decode builds from its input. Both methods also update the two static counters that decode
 * reads and rewrites, so the counter values depend on earlier calls.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

public final class ErrorLogHelper {
    /**
     * Only the low 16 bits matter, because decode casts each XOR result to char.
     */
    private static long cipherKey = -2457154387182780607L;
    // Obfuscation counters; their parity decides whether the traps below fire
    private static int secondaryCounter;
    private static int primaryCounter = 1;

    public static void logInfo(String tag, String message) {
        LogUtils.LogInfo(decode("").intern() + tag, message);
        secondaryCounter = (primaryCounter + 31) % 128;
    }

    public static void logError(String tag, String message, Throwable error) {
        // message must be non-null, since the hex of its hashCode is passed along as a grouping
        // key.
        Logger.logWithData(decode("").intern() + tag, message,
                Integer.toHexString(message.hashCode()), error, null);
        int step = primaryCounter + 53;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            return;
        }
        // Deliberately throws NullPointerException on an odd counter
        ((ErrorLogHelper) null).superHashCode();
    }

    /**
     * The first character acts as the key: the character at position i is XORed with i times that
     * key and with cipherKey. The result drops the key character, so a four-character input yields
     * three characters.
     */
    private static String decode(String str) {
        char[] chars = null;
        if (str != null) {
            chars = str.toCharArray();
            primaryCounter = (secondaryCounter + 103) % 128;
        }
        char first = chars[0];
        char[] result = new char[chars.length - 1];
        int i = 1;
        while (i < chars.length) {
            result[i - 1] = (char) (chars[i] ^ i * first ^ cipherKey);
            i++;
            secondaryCounter = (primaryCounter + 89) % 128;
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
