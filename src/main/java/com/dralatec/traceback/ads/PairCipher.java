/*
 * Pair step used by the two-char decoders; callers read results back from the array.
 */
package com.dralatec.traceback.ads;

public final class PairCipher {
    public static void decrypt(char[] pair, char key1, char key2, char key3, char key4) {
    }
}
