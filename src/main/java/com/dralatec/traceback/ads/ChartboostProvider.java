package com.dralatec.traceback.ads;

import com.chartboost.sdk.Chartboost;
import com.dralatec.traceback.IAgent;

/**
 * Supplies the Chartboost entry for the ad layer: a network name, the Chartboost SDK class, a
 * name/value config pair, and a ChartboostAdapter bound to the caller's agent. Every string it
 * hands out comes from decodeString and is interned, so equal results share one instance. Each
 * method also advances the shared static counter and stateIndex. Both values stay within 0..127,
 * and the parity of each new sum decides which branch runs, so calls influence one another through
 * that state.
 */
public final class ChartboostProvider implements AdapterSpec {
    /**
     * xorKey, seed and modulus feed the last step that turns each data char into an output char in
     * decodeString.
     */
    private static char xorKey = '\ud4eb';
    /**
     * counter and stateIndex are updated in turns: a method reads one, adds a constant and stores
     * the sum mod 128 in the other.
     */
    private static int counter;
    private static int stateIndex = 1;
    private static long seed;
    private static int modulus;

    @Override
    public final String getNetworkName() {
        // Example: with counter 0, next is 57, stateIndex becomes 57, and the odd parity selects
        // the else branch.
        int next = counter + 57;
        stateIndex = next % 128;
        String name;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            name = decodeString(-948676131, "", '\ucc37',
                    "",
                    "\0\0\0\0").intern();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            name = decodeString(-948676131, "", '\ucc37',
                    "",
                    "\0\0\0\0").intern();
        }
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int next = counter + 77;
        stateIndex = next % 128;
        Class<Chartboost> sdkClass;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            sdkClass = Chartboost.class;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            sdkClass = Chartboost.class;
        }
        int next2 = counter + 39;
        stateIndex = next2 % 128;
        if ((next2 % 2 == 0 ? 96 : 71) != 96) {
            return sdkClass;
        }
        try {
            int length = ((Object[]) null).length;
            return sdkClass;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        // The name and the value are decoded with different key and mask arguments, and both are
        // interned before the state update.
        NetworkDescriptor.NameValuePair config = new NetworkDescriptor.NameValuePair(decodeString(1511761153, "", '\0',
                "",
                "\0\0\0\0").intern(),
                decodeString(387960166, "", '\u1eb0', "", "\0\0\0\0").intern());
        int next = stateIndex + 67;
        counter = next % 128;
        if ((next % 2 != 0 ? 45 : 57) != 45) {
            return config;
        }
        try {
            int length = ((Object[]) null).length;
            return config;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        // The adapter gets the decoded, interned name plus the caller's agent; the state update
        // after it does not touch the returned object.
        ChartboostAdapter adapter = new ChartboostAdapter(decodeString(0, "", '\0',
                "", "\0\0\0\0").intern(), agent);
        int next = stateIndex + 39;
        counter = next % 128;
        int parity = next % 2;
        return adapter;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(int key, String prefix, char mask, String data, String table) {
        Object tableSource = table;
        Object dataSource = data;
        Object prefixSource = prefix;
        int next = counter + 101;
        stateIndex = next % 128;
        int parity = next % 2;
        // Each string argument is turned into a char array only when non-null; otherwise the
        // original object is kept and cast below.
        if (table != null) {
            tableSource = table.toCharArray();
            int next2 = counter + 75;
            stateIndex = next2 % 128;
            int parity2 = next2 % 2;
        }
        char[] tableChars = (char[]) tableSource;
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : dataSource);
        int pos = 0;
        // Cloning keeps the mixing below from altering the arrays built from the arguments.
        char[] keyChars = (char[]) ((char[]) ((prefix != null ? 1 : 0) != 0 ? prefix.toCharArray() : prefixSource)).clone();
        char[] keyChars2 = (char[]) tableChars.clone();
        // The key arrays are seeded by XORing mask into the first prefix char and by adding the
        // low 16 bits of key to the third table char.
        keyChars[0] = (char) (mask ^ keyChars[0]);
        keyChars2[2] += (char) key;
        int length = dataChars.length;
        char[] out = new char[length];
        // Every pass calls CharMixer.mix with the current position before producing out[pos], so
        // the key arrays change as decoding advances; the output has as many chars as data.
        while ((pos < length ? 37 : 86) != 86) {
            int next3 = stateIndex + 119;
            counter = next3 % 128;
            if (next3 % 2 != 0) {
                CharMixer.mix(keyChars, keyChars2, pos);
                out[pos] = (char) (int) (((dataChars[pos] ^ keyChars[pos * 4 - 5]) + seed) % modulus * xorKey);
                pos += 46;
            } else {
                CharMixer.mix(keyChars, keyChars2, pos);
                // Even-parity step: the data char is XORed with key char (pos + 3) % 4, then with
                // seed, modulus and xorKey, and the result is cut to 16 bits.
                out[pos] = (char) (int) (dataChars[pos] ^ keyChars[(pos + 3) % 4] ^ seed ^ modulus ^ xorKey);
                pos++;
            }
            int next4 = counter + 53;
            stateIndex = next4 % 128;
            int parity3 = next4 % 2;
        }
        return new String(out);
    }
}
