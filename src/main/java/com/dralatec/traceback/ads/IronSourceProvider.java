/*
 * Supplies the IronSource entry for the provider contract. Each string is rebuilt from a slice of
 * the shared char table, optionally unpacked against a bit mask, then rotated, reversed and
 * lowered by an amount, all steered by four values in params. The SDK class is returned directly,
 * and createAdapter wraps the agent in a new IronSourceBridge. Any failure inside decoding is
 * rethrown unchanged and undeclared.
 */
package com.dralatec.traceback.ads;

import com.ironsource.mediationsdk.IronSource;
import com.dralatec.traceback.IAgent;

public final class IronSourceProvider implements AdapterSpec {
    // Counters only used to obscure the control flow.
    private static int stateIndex = 1;
    private static int tempIndex;
    private static char[] charTable = {};

    @Override
    public final String getNetworkName() {
        int step = tempIndex + 65;
        stateIndex = step % 128;
        int parity = step % 2;
        String name = decodeString(true,
                "",
                new int[]{}).intern();
        int step2 = tempIndex + 11;
        stateIndex = step2 % 128;
        int parity2 = step2 % 2;
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int step = stateIndex + 3;
        tempIndex = step % 128;
        int parity = step % 2;
        Class<IronSource> cls = IronSource.class;
        int step2 = tempIndex + 5;
        stateIndex = step2 % 128;
        int parity2 = step2 % 2;
        return cls;
    }

    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        // The first half is decoded without reversal and the second with it, each on its own call.
        NetworkDescriptor.NameValuePair nameValuePair = new NetworkDescriptor.NameValuePair(decodeString(false,
                "",
                new int[]{}).intern(), decodeString(true, "", new int[]{}).intern());
        int step = stateIndex + 121;
        tempIndex = step % 128;
        int parity = step % 2;
        return nameValuePair;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        IronSourceBridge ironSourceBridge = new IronSourceBridge(decodeString(true, "", new int[]{}).intern(),
                agent);
        int step = tempIndex + 45;
        stateIndex = step % 128;
        int parity = step % 2;
        return ironSourceBridge;
    }

    // Takes a slice of the char table, unpacks it with the bit mask, then rotates, reverses and shifts it.
    private static String decodeString(boolean reverse, String mask, int[] params) {
        try {
            int index = 0;
            // A null mask makes bits null, which skips unpacking and uses the slice as is.
            byte[] bits = (byte[]) ((mask != null ? 0 : 1) == 0 ? mask.getBytes("") : mask);
            // params must hold four values: slice start, slice length, amount to subtract and
            // rotation; start plus length must fit inside charTable.
            int start = params[0];
            int length = params[1];
            int subtract = params[2];
            int rotation = params[3];
            char[] table = charTable;
            char[] slice = new char[length];
            System.arraycopy(table, start, slice, 0, length);
            char[] unpacked;
            if ((bits != null ? 50 : 67) != 50) {
                unpacked = slice;
            } else {
                unpacked = new char[length];
                // Each unpacked char depends on the one before it, starting from zero, so the
                // first is just the slice char doubled, plus one when its mask byte is 1.
                char previous = '\0';
                for (int pos = 0; pos < length; pos++) {
                    int step = tempIndex + 47;
                    stateIndex = step % 128;
                    int parity = step % 2;
                    if (bits[pos] == 1) {
                        int innerStep = stateIndex + 81;
                        tempIndex = innerStep % 128;
                        if (innerStep % 2 != 0) {
                            unpacked[pos] = (char) ((slice[pos] >>> 0) % 1 * previous);
                        } else {
                            unpacked[pos] = (char) ((slice[pos] << 1) + 1 - previous);
                        }
                    } else {
                        // Example: slice char 50 after a previous output of 30 gives 100 - 30 = 70
                        // with mask byte 0, or 71 with mask byte 1; bits must be at least length
                        // long.
                        unpacked[pos] = (char) ((slice[pos] << 1) - previous);
                    }
                    previous = unpacked[pos];
                }
            }
            // Rotates left: length 5 with rotation 2 turns abcde into cdeab.
            if ((rotation > 0 ? 1 : 84) != 84) {
                char[] copy = new char[length];
                System.arraycopy(unpacked, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, unpacked, split, rotation);
                System.arraycopy(copy, rotation, unpacked, 0, split);
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                int pos = 0;
                while (pos < length) {
                    int step = stateIndex + 63;
                    tempIndex = step % 128;
                    if (step % 2 != 0) {
                        result[pos] = unpacked[length / pos << 0];
                        pos += 106;
                        continue;
                    }
                    result[pos] = unpacked[length - pos - 1];
                    pos++;
                }
            } else {
                // Without reversal, result is the unpacked array itself, so the subtraction below
                // edits it in place.
                result = unpacked;
            }
            // Subtraction comes after unpacking, because each unpacked char was derived from the
            // unsubtracted previous one; for example, 70 with subtract 3 becomes 67.
            if ((subtract > 0 ? 11 : 75) == 11) {
                for (; index < length; index++) {
                    result[index] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable th) {
            // Catches every throwable, including the checked exception that getBytes(String) can
            // raise, and passes it on unchanged without a throws clause.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
