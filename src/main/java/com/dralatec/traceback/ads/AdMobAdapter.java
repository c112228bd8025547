/*
 * Supplies the network name, SDK class, configuration pair and script bridge for one ad network.
 * Each string is produced at runtime by decodeString from an int array and the key table. Every
 * method also advances the static counters stateA and stateB, which all calls share without
 * synchronisation and whose parity picks between branches.
 */
package com.dralatec.traceback.ads;

import com.google.android.gms.ads.MobileAds;
import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.ads.NetworkDescriptor.NameValuePair;

/**
 * Adapter spec for the Google Mobile Ads SDK.
 */
public final class AdMobAdapter implements AdapterSpec {

    /**
     * The counter parity picks which of two character counts is passed to decodeString, so the
     * name that comes back depends on earlier calls.
     */
    @Override public final String getNetworkName() {
        int n = stateA + 59;
        stateB = n % 128;
        String name = (n % 2 != 0
                ? decodeString(new int[]{}, 0)
                : decodeString(new int[]{}, 36)).intern();
        return name;
    }

    /**
     * Returns the Google Mobile Ads entry class; the two counter updates only advance shared
     * state.
     */
    @Override public final Class getSdkClass() {
        int n = stateB + 109;
        stateA = n % 128;
        n = stateA + 57;
        stateB = n % 128;
        return MobileAds.class;
    }

    /**
     * Key and value are each decoded and interned before the counters move.
     */
    @Override public final NameValuePair getConfig() {
        NameValuePair config = new NameValuePair(decodeString(new int[]{}, 16).intern(), decodeString(new int[]{}, 3).intern());
        int n = stateA + 67;
        stateB = n % 128;
        return config;
    }

    /**
     * The bridge is built from a decoded identifier and the caller's agent.
     */
    @Override public final ScriptBridge createAdapter(final IAgent agent) {
        AdMobBridge bridge = new AdMobBridge(decodeString(new int[]{}, 5).intern(), agent);
        int n = stateA + 27;
        stateB = n % 128;
        if (n % 2 != 0) {
            // Always throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        return bridge;
    }

    /**
     * Splits each int into its high and low 16-bit halves, so each pair of ints fills one
     * four-char block. Each block goes through BlockCipher.processBlock with a cloned key table,
     * and only the first count chars are kept. The blob length must be even, since each step reads
     * blob[bc + 1], and count may not exceed twice that length. Example: the int 0x00410042 yields
     * chars 0x0041 then 0x0042 before the cipher step.
     */
    private static String decodeString(final int[] blob, final int count) {
        int n = stateA + 91;
        stateB = n % 128;

        char[] cipherText = new char[blob.length << 1];          // Store the payload into 16-bit chars
        // Cloned so any change processBlock makes to the keys stays local to this call.
        final int[] keys = keyTable.clone();
        final char[] chunk = new char[4];

        for (int bc = 0, pos = 0; bc < blob.length; bc += 2) {
            n = stateB + 87;
            stateA = n % 128;
            chunk[0] = (char) (blob[bc] >> 16);
            chunk[1] = (char) (blob[bc]);
            chunk[2] = (char) (blob[bc + 1] >> 16);
            chunk[3] = (char) (blob[bc + 1]);

            BlockCipher.processBlock(chunk, keys, false);
            cipherText[pos++] = chunk[0];
            cipherText[pos++] = chunk[1];
            cipherText[pos++] = chunk[2];
            cipherText[pos++] = chunk[3];
        }
        String result = new String(cipherText, 0, count);
        n = stateA + 119;
        stateB = n % 128;
        if (n % 2 != 0) {
            // Always throws a NullPointerException
            ((AdMobAdapter) null).superHashCode();
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    // Obfuscation counters; their parity selects the branches above.
    private static int stateA = 1;
    private static int stateB;
    /**
     * Shared key schedule; decodeString reads it only through clones.
     */
    private static int[] keyTable = new int[]{};
}
