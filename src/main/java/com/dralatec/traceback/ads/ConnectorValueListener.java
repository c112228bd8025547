/*
 * Handles a received value by installing one connector. The second received string becomes the
 * definition passed to the manager's installConnector, together with the context, names, id, spec
 * name and spec fixed at construction; the first string is not used. The last argument is a text
 * built by decodeText, and the same call appears in both branches.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.OnValueReceivedListener;

import java.util.List;

final class ConnectorValueListener implements OnValueReceivedListener {
    private ConnectorManager manager;
    private Context ctx;
    private List entries;
    private String key;
    private String tag;
    private AdapterSpec spec;

    ConnectorValueListener(ConnectorManager connectorManager, Context context, List names, String id, String specName, AdapterSpec adapterSpec) {
        this.manager = connectorManager;
        this.ctx = context;
        this.entries = names;
        this.key = id;
        this.tag = specName;
        this.spec = adapterSpec;
    }

    @Override
    public final void onValueReceived(String str, String str2) {
        stateCounter = ((stateIndex + 71) % 128);
        if ((stateIndex + 71) % 2 != 0) {
            this.manager.installConnector(this.ctx, this.entries, this.key, this.tag, this.spec, str2, decodeText("").intern());
        } else {
            this.manager.installConnector(this.ctx, this.entries, this.key, this.tag, this.spec, str2, decodeText("").intern());
            int trap = 94 / 0; // throws ArithmeticException
        }
        stateCounter = ((stateIndex + 13) % 128);
        if ((stateIndex + 13) % 2 == 0) {
            int trap = 46 / 0; // throws ArithmeticException
        }
    }

    /**
     * Only the low 16 bits of this seed affect the output, because each XOR result is cast to
     * char.
     */
    private static long xorSeed = -2429474135282435101L;
    private static int stateCounter = 1, stateIndex;

    private static String decodeText(String src) {
        // XOR each char after the first with its index times the first char, then with the seed
        char[] chars;
        stateCounter = ((stateIndex + 71) % 128);
        if ((stateIndex + 71) % 2 == 0) {
            ((ConnectorValueListener) null).superHashCode(); // throws NullPointerException
        }
        if (src != null) chars = src.toCharArray();
        else chars = null;

        // The first char serves as the key and is not copied, so the result is one char shorter
        // than src. For example, a two-char input yields a single char: chars[1] ^ seed-char ^
        // xorSeed.
        char seed = chars[0];
        int i = 1;
        char[] result = new char[chars.length - 1];
        while (i < chars.length) {
            stateCounter = ((stateIndex + 75) % 128);
            result[i - 1] = (char)
                    (chars[i] ^ (i * seed) ^ xorSeed);
            i++;
        }
        return new String(result);
    }

    /**
     * Returns the identity hash that Object provides, because this class does not override
     * hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
