/*
 * Runs one 64-bit block through a 16-round Blowfish-style Feistel network, using an 18-entry
 * subkey array and the four S-boxes in CipherTables.
 */
package com.dralatec.traceback.ads;

public final class BlockCipher {
    /**
     * The block is four 16-bit chars, overwritten in place and also returned as two ints. For
     * decryption the caller's keys array is reversed in place before the rounds and restored
     * after, so it must not be shared during the call. With 18 keys, half is 9 and index 0 swaps
     * with 17.
     */
    public static int[] processBlock(char[] block, int[] keys, boolean encrypt) {
        int left = (block[0] << 16) + block[1];
        int right = (block[2] << 16) + block[3];
        if (!encrypt) {
            int i = 0;

            for (int half = keys.length / 2; i < half; ++i) {
                int swap = keys[i];
                keys[i] = keys[keys.length - i - 1];
                keys[keys.length - i - 1] = swap;
            }
        }

        for (int round = 0; round < 16; round++) {
            int mixed = left ^ keys[round];
            left = right ^ roundFunction(mixed);
            right = mixed;
        }

        // Output whitening uses keys 16 and 17, with the halves swapped.
        int outRight = keys[16] ^ left;
        int outLeft = keys[17] ^ right;
        int[] result = new int[]{outLeft, outRight};
        block[0] = (char) (outLeft >>> 16);
        block[1] = (char) outLeft;
        block[2] = (char) (outRight >>> 16);
        block[3] = (char) outRight;
        if (!encrypt) {
            int i = 0;

            for (int half = keys.length / 2; i < half; ++i) {
                int swap = keys[i];
                keys[i] = keys[keys.length - i - 1];
                keys[keys.length - i - 1] = swap;
            }
        }

        return result;
    }

    /**
     * Computes ((S0[a] + S1[b]) ^ S2[c]) + S3[d], where a is the top byte; >>> 24 keeps that index
     * within 0–255.
     */
    private static int roundFunction(int value) {
        CipherTables tables = CipherTables.INSTANCE;
        int sum = tables.sboxes[0][value >>> 24] + tables.sboxes[1][value >>> 16 & 255];
        return (sum ^ tables.sboxes[2][value >>> 8 & 255]) + tables.sboxes[3][value & 255];
    }
}
