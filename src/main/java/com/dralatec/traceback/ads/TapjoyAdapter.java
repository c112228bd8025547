/*
 * Implements AdapterSpec so that the network name, the config pair and the bridge's log tag are
 * each produced by decode from a string argument. getSdkClass returns the com.tapjoy.Tapjoy class,
 * and createAdapter wraps the agent in a TapjoyBridge. decode handles its input two characters at
 * a time through PairCipher with four fixed char keys. Two static counters, each updated modulo
 * 128, advance on every call, and their parity picks branches.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.tapjoy.Tapjoy;

/**
 * Adapter class for Tapjoy ads package.
 */
public final class TapjoyAdapter implements AdapterSpec {

    private static int callCounter = 1;
    /**
     * decode passes the four keys to PairCipher.decrypt in reverse order, key4 first and key1
     * last.
     */
    private static char key1 = '\u5bbd';
    private static char key2 = '\u9d59';
    private static char key3 = '\u1f7b';
    private static char key4 = '\u46b3';
    private static int sequence;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNetworkName() {
        // With sequence 0 the sum is 89, which is odd, so the ternary gives 22 and the first
        // branch decodes the name without the extra block.
        int state = sequence + 89;
        callCounter = state % 128;
        String name;
        if ((state % 2 == 0 ? 1 : 22) != 1) {
            name = decode("").intern();
        } else {
            name = decode("").intern();
            try {
                int a = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        int next = callCounter + 99;
        sequence = next % 128;
        int parity = next % 2;
        return name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class getSdkClass() {
        // On a first call callCounter is 1, so the sum is 88; that is even, so the ternary gives 0
        // and the direct branch runs.
        int state = callCounter + 87;
        sequence = state % 128;
        Class<Tapjoy> c;
        if ((state % 2 != 0 ? 1 : 0) != 1) {
            c = Tapjoy.class;
        } else {
            c = Tapjoy.class;
            try {
                ((TapjoyAdapter) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        int next = callCounter + 23;
        sequence = next % 128;
        int parity = next % 2;
        return c;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NetworkDescriptor.NameValuePair getConfig() {
        // Both decode calls run and update the counters before the parity test below reads
        // sequence.
        NetworkDescriptor.NameValuePair dec = new NetworkDescriptor.NameValuePair(decode("").intern(),
                decode("").intern());
        int state = sequence + 99;
        callCounter = state % 128;
        if ((state % 2 == 0 ? 80 : 31) != 31) {
            try {
                ((TapjoyAdapter) null).superHashCode();
                return dec;
            } catch (Throwable th) {
                throw th;
            }
        }
        return dec;
    }

    @Override
    public ScriptBridge createAdapter(IAgent agent) {
        // The bridge is built before the counter update, so the tag is decoded whichever parity
        // follows.
        ScriptBridge bridge = new TapjoyBridge(decode("").intern(), agent);
        int state = callCounter + 113;
        sequence = state % 128;
        if ((state % 2 != 0 ? 1 : 0) != 0) {
            try {
                int n = 87 / 0;
                return bridge;
            } catch (Throwable th) {
                throw th;
            }
        }
        return bridge;
    }

    // Decodes an obfuscated string constant; the first decoded char holds the length.
    static private String decode(String string) {
        char[] in = null;
        int state = callCounter + 15;
        sequence = state % 128;
        int parity = state % 2;
        // decode requires a non-null string; with null, in stays null and in.length below throws a
        // NullPointerException.
        if ((string != null ? 32 : 27) != 27) {
            int next = callCounter + 121;
            sequence = next % 128;
            if (next % 2 != 0) {
                in = string.toCharArray();
                try {
                    int a = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                in = string.toCharArray();
            }
        }
        // The input length must be even, since each loop step reads positions i and i+1.
        char[] res = new char[in.length];
        char[] buffer = new char[2];
        int loopState = sequence + 11;
        callCounter = loopState % 128;
        for (int i = 0; i < in.length; i += 2) {
            int step = sequence + 15;
            callCounter = step % 128;
            int stepParity = step % 2;
            buffer[0] = in[i];
            int nextIndex = i + 1;
            buffer[1] = in[nextIndex];
            // Each pair is decrypted in place in buffer and then copied to the same two positions
            // of res.
            PairCipher.decrypt(buffer, key4, key3, key2, key1);
            res[i] = buffer[0];
            res[nextIndex] = buffer[1];
        }
        // Example: for a 10-char input whose res[0] is 6, the result is res[1] through res[6] and
        // positions 7 to 9 are ignored; a length above res.length minus 1 would throw.
        int length = res[0];
        return new String(res, 1, length);
    }

    /**
     * Delegates to Object.hashCode for this adapter.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
