package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class ConnectorInstallTask extends SafeRunnable {
    private ConnectorManager manager;
    private String key;
    private AdapterSpec spec;
    private String packageName;
    private String version;
    private Context ctx;
    private List entries;
    private String tag;

    ConnectorInstallTask(ConnectorManager connectorManager, String apiKey, AdapterSpec adapterSpec, String name, String ver, Context context, List list, String cID) {
        this.manager = connectorManager;
        this.key = apiKey;
        this.spec = adapterSpec;
        this.packageName = name;
        this.version = ver;
        this.ctx = context;
        this.entries = list;
        this.tag = cID;
    }

    @Override
    public final void safeRun() {
        if (!TextUtils.isEmpty(this.key)) {
            stateCounter = ((stateIndex + 1) % 128);
            if (!this.manager.getLoadedSpecs().contains(this.spec)) {
                ErrorLogHelper.logInfo(decodeText("").intern(),
                        decodeText("").intern() + this.packageName +
                        decodeText("").intern() + this.version + decodeText("").intern());

                TraceConfig config = new TraceConfig(this.key, this.manager.getStringTable());

                ConnectorImpl conn = new ConnectorImpl(this.ctx, config, this.manager.getAgent(),
                        this.manager.getConfig(), this.spec.createAdapter(this.manager.getAgent()));

                this.manager.initConnector(conn, this.packageName, this.entries, this.ctx, this.tag);

                this.manager.getLoadedSpecs().add(this.spec);

                stateIndex = ((stateCounter + 117) % 128);
            }
        }
    }

    private static long xorSeed = -689802306571344896L;
    private static int stateCounter = 1;
    private static int stateIndex = 0;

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
