/*
 * Returns data as given; key is not used.
 */
package com.dralatec.traceback.ads;

final class StringDecoder {
    static char[] decode(long key, char[] data) {
        return data;
    }
}
