/*
 * Implements AdapterSpec so that the network name, the config name/value pair and the bridge's log
 * tag are all cut from one shared character table by decode. getSdkClass returns the
 * io.presage.Presage class, and createAdapter wraps the agent in a PresageBridge. The methods
 * share two static counters, each updated modulo 128, and their parity selects branches.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;

import io.presage.Presage;

/**
 * Adapter for Presage ads  package.
 */
public final class PresageAdapter implements AdapterSpec
{
    private static int callCounter = 1;
    private static int sequence;
    private static char[] table = "".toCharArray();
    /**
     * decode multiplies this key by each character's position and XORs the product into the table
     * character.
     */
    private static long key = 7482533745085687756L;

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getNetworkName() {
        // With callCounter 1 the sum is 126, which is even, so the ternary yields 14 and decode
        // reads 18 characters from offset 0; an odd sum would read 71.
        int state = callCounter + 125;
        sequence = state % 128;
        return decode(0, '\0',
                (state % 2 != 0 ? 1 : 14) != 14 ? 71 : 18).intern();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Class getSdkClass()
    {
        int state = callCounter + 47;
        sequence = state % 128;
        int parity = state % 2;
        Class<Presage> result;
        if ((parity != 0 ? 1 : 0) != 1) {
            result = Presage.class;
        } else {
            result = Presage.class;
            try {
                ((PresageAdapter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = sequence + 27;
        callCounter = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            return result;
        }
        try {
            Object[] o = null;
            int l = o.length;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        // Name and value come from separate slices of the table: 16 characters from offset 18 and
        // 3 characters from offset 34.
        NetworkDescriptor.NameValuePair config = new NetworkDescriptor.NameValuePair(decode(18, '\uFF3E', 16).intern(),
                decode(34, '\0', 3).intern());
        int state = sequence + 21;
        callCounter = state % 128;
        int parity = state % 2;
        return config;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        // The log tag is 5 characters from offset 37, passed interned to PresageBridge together
        // with the agent.
        String logTag = decode(37, '\uB8F9', 5);
        ScriptBridge bridge = new PresageBridge(logTag.intern(), agent);
        int state = sequence + 81;
        callCounter = state % 128;
        int parity = state % 2;
        return bridge;
    }

    // Decodes an obfuscated string constant from the table.
    private static String decode(int offset, char xor, int size) {
        int state = callCounter + 103;
        sequence = state % 128;
        char[] x = new char[size];
        int n = 0;
        while ((n < size ? 0 : 1) != 1) {
            // The long n*key is XORed in and then cast to char, keeping only its low 16 bits; at n
            // 0 the key drops out, leaving table[offset] XOR xor. offset+size must not exceed the
            // table length.
            x[n] = (char) (int) (table[offset + n] ^ n * key ^ xor);
            n++;
            int next = callCounter + 25;
            sequence = next % 128;
            int parity = next % 2;
        }
        return new String(x);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
