/*
 * Installs one connector from a text definition and an adapter spec. Nothing happens unless the
 * definition is non-empty and the spec is not yet in the manager's loaded set. In that case it
 * logs the id and origin, builds a TraceConfig from the definition and the manager's globals, and
 * wraps that in a ConnectorImpl with the spec's adapter. It hands the connector to the manager's
 * initConnector and then records the spec as loaded.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class ConnectorInstallTask extends SafeRunnable {
    private ConnectorManager manager;
    private String definition;
    private AdapterSpec spec;
    private String id;
    private String origin;
    private Context ctx;
    private List names;
    private String specName;

    ConnectorInstallTask(ConnectorManager manager, String definition, AdapterSpec spec, String id, String origin, Context context, List names, String specName) {
        this.manager = manager;
        this.definition = definition;
        this.spec = spec;
        this.id = id;
        this.origin = origin;
        this.ctx = context;
        this.names = names;
        this.specName = specName;
    }

    @Override
    public final void safeRun() {
        // An empty or null definition makes the whole run a no-op, so the spec is left free for a
        // later install.
        if (!TextUtils.isEmpty(this.definition)) {
            stateCounter = ((stateIndex + 1) % 128);
            // The loaded-spec set keeps each spec from being installed twice; a second task with
            // the same spec stops here.
            if (!this.manager.getLoadedSpecs().contains(this.spec)) {
                ErrorLogHelper.logInfo(decodeText("").intern(),
                        decodeText("").intern() + this.id +
                        decodeText("").intern() + this.origin + decodeText("").intern());

                TraceConfig config = new TraceConfig(this.definition, this.manager.getGlobals());

                ConnectorImpl conn = new ConnectorImpl(this.ctx, config, this.manager.getAgent(),
                        this.manager.getFunctions(), this.spec.createAdapter(this.manager.getAgent()));

                this.manager.initConnector(conn, this.id, this.names, this.ctx, this.specName);

                // The spec is added only after initConnector returns, so an exception inside
                // initConnector leaves it unrecorded.
                this.manager.getLoadedSpecs().add(this.spec);

                stateIndex = ((stateCounter + 117) % 128);
            }
        }
    }

    private static long xorSeed = -689802306571344896L;
    private static int stateCounter = 1;
    private static int stateIndex = 0;

    /**
     * The first char of encoded is the key and is not copied, so the result is one char shorter.
     * Each later char at index i is XORed with i times the key and with the seed, and only the low
     * 16 bits survive the char cast. For a three-char input, result[0] is buffer[1] ^ key ^ seed
     * and result[1] is buffer[2] ^ (2 * key) ^ seed.
     */
    private static String decodeText(String encoded) {
        stateIndex = ((stateCounter + 63) % 128);
        if ((stateCounter + 63) % 2 != 0) {
            int trap = 99 / 0; // throws ArithmeticException
        }
        char[] buffer = (encoded != null)
                ? encoded.toCharArray() : null;
        char keyChar = buffer[0];
        char[] result = new char[buffer.length - 1];
        int i = 1;
        while (i < buffer.length) {
            result[i - 1] = (char)
                    (buffer[i] ^ (i * keyChar) ^ xorSeed);
            i++;
        }
        stateCounter = ((stateIndex + 1) % 128);
        return new String(result);
    }
}
