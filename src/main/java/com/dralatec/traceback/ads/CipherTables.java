/*
 * Singleton holding the four S-box tables BlockCipher reads; each starts as an empty array.
 */
package com.dralatec.traceback.ads;

final class CipherTables {
    static final CipherTables INSTANCE = new CipherTables();

    final int[][] sboxes = new int[4][0];
}
