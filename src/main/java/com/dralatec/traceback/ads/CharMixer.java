/*
 * mix has an empty body, so it leaves state and key unchanged.
 */
package com.dralatec.traceback.ads;

final class CharMixer {
    static void mix(char[] state, char[] key, int index) {
    }
}
