/*
 * Implements AdapterSpec by reporting the CTService SDK class and a network name decoded at
 * runtime, while returning null for both the configuration and the adapter.
 */
package com.dralatec.traceback.ads;

import com.cloudtech.ads.core.CTService;
import com.dralatec.traceback.IAgent;

public final class CTServiceProvider implements AdapterSpec {
    @Override
    public String getNetworkName() {
        return s("").intern();
    }

    @Override
    public Class getSdkClass() {
        return CTService.class;
    }

    @Override
    public NetworkDescriptor.NameValuePair getConfig() {
        return null;
    }

    @Override
    public ScriptBridge createAdapter(IAgent agent) {
        return null;
    }

    private static long key = 7_782_833_103_609_045_003L;

    // Decodes a string; the first four chars of the result act as the key block.
    private static String s(String x) {
        char[] chars = x != null ? x.toCharArray() : null;
        chars = StringDecoder.decode(key, chars);
        // From index 4 on, each char is XORed with one of the first four chars, cycling by i%4,
        // and with (i-4)*key narrowed to char; the result then drops those four.
        for (int i = 4; i < chars.length; i++) {
            chars[i] ^= chars[i%4] ^ (i-4)*key;
        }
        return new String(chars, 4, chars.length-4);
    }
}
