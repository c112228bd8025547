/*
 * Describes a MediaBrix ad network through the AdapterSpec contract. The network name is decoded
 * from stored characters with a fixed long key, the SDK class is MediaBrixService, and
 * createAdapter returns null, so this provider supplies no bridge.
 */
package com.dralatec.traceback.ads;

import com.mediabrix.android.service.MediaBrixService;
import com.dralatec.traceback.IAgent;

public final class MediaBrixAdapterProvider implements AdapterSpec {
    private static int flowShadow;
    /**
     * The same key feeds StringDecoder.decode and also scales the per-index term in decode's
     * second pass.
     */
    private static long streamKey = -8178312080330383227L;
    private static int flowCounter = 1;

    @Override
    public final String getNetworkName() {
        int step = flowCounter + 33;
        flowShadow = step % 128;
        int parity = step % 2;
        // intern gives back the canonical instance, so repeated calls return the same String
        // object.
        String name = decode("").intern();
        int nextStep = flowCounter + 11;
        flowShadow = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
            return name;
        }
        try {
            int size = ((Object[]) null).length;
            return name;
        } catch (Throwable error) {
            throw error;
        }
    }

    @Override
    public final Class getSdkClass() {
        int step = flowCounter + 87;
        flowShadow = step % 128;
        Class<MediaBrixService> sdkClass;
        if ((step % 2 != 0 ? 88 : 39) != 88) {
            sdkClass = MediaBrixService.class;
        } else {
            sdkClass = MediaBrixService.class;
            try {
                int size = ((Object[]) null).length;
            } catch (Throwable error) {
                throw error;
            }
        }
        int nextStep = flowCounter + 17;
        flowShadow = nextStep % 128;
        int parity = nextStep % 2;
        return sdkClass;
    }

    @Override
    public final NetworkDescriptor.NameValuePair getConfig() {
        int step = flowCounter + 1;
        flowShadow = step % 128;
        int parity = step % 2;
        int nextStep = flowShadow + 15;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) != 0) {
            return null;
        }
        try {
            int trap = 21 / 0;
            return null;
        } catch (Throwable error) {
            throw error;
        }
    }

    @Override
    public final ScriptBridge createAdapter(IAgent agent) {
        int step = flowCounter + 69;
        flowShadow = step % 128;
        int parity = step % 2;
        int nextStep = flowCounter + 21;
        flowShadow = nextStep % 128;
        int nextParity = nextStep % 2;
        // The agent argument is ignored, and callers must expect a null bridge.
        return null;
    }

    // Decodes a string; the first four decoded characters act as the key for the rest.
    private static String decode(String encoded) {
        Object chars = encoded;
        if ((encoded != null ? 1 : 0) != 0) {
            int step = flowShadow + 91;
            flowCounter = step % 128;
            int parity = step % 2;
            chars = encoded.toCharArray();
            int nextStep = flowShadow + 119;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        char[] input = (char[]) chars;
        char[] decoded = StringDecoder.decode(streamKey, input);
        // The second pass starts at 4 and XORs each character with one of the first four decoded
        // characters (index % 4 cycles 0 to 3) and with (index - 4) * streamKey cut to 16 bits.
        // For example, index 5 uses decoded[1] and 1 * streamKey.
        for (int index = 4; (index < decoded.length ? 80 : 23) != 23; index++) {
            int step = flowCounter + 47;
            flowShadow = step % 128;
            int parity = step % 2;
            decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * streamKey);
        }
        // The first four characters are dropped from the result. Exactly four yields an empty
        // string, and fewer makes the count negative, so the String constructor throws
        // IndexOutOfBoundsException.
        return new String(decoded, 4, decoded.length - 4);
    }
}
