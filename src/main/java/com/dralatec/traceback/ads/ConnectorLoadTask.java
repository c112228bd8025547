package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.IConnector;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.lang.reflect.Constructor;
import java.util.List;

final class ConnectorLoadTask extends SafeRunnable {
    private ConnectorManager manager;
    private String className;
    private Context ctx;
    private List names;
    private String id;

    ConnectorLoadTask(ConnectorManager manager, String className, Context context, List names, String id) {
        this.manager = manager;
        this.className = className;
        this.ctx = context;
        this.names = names;
        this.id = id;
    }

    @Override
    public final void safeRun() {
        LogUtils.LogDebug(decodeText(23, '\ub0d5', 0).intern(),
                decodeText(23, '\u0000', 23).intern() + className);

        try {
            if (this.manager.checkConnector(this.ctx, this.names, this.id, this.className)) {
                return;
            }
            stateCounter = ((stateIndex + 41) % 128);
            Class<?> clazz = Class.forName(this.className);
            Constructor ctor = clazz.getConstructor(Context.class, IAgent.class);
            IConnector conn = (IConnector) ctor.newInstance(this.ctx, this.manager.getAgent());
            this.manager.initConnector(conn, this.id, this.names,
                    this.ctx, this.className);
        } catch (ClassNotFoundException ignored) {
            if (ProviderRegistry.isSupported(this.id)) {
                this.registerState(this.id, ConnectorState.ErrorCode.UNSUPPORTED);
                stateCounter = ((stateIndex + 19) % 128);
            }
            LogUtils.LogDebug(decodeText(23, '\ub0d5', 0).intern(),
                    decodeText(16, '\u7dbc', 46).intern() + this.className
                            + decodeText(10, '\ub496', 62).intern());
        } catch (Throwable e) {
            this.registerState(this.id, ConnectorState.ErrorCode.FAILED);
            this.manager.getErrorMessages().put(this.id, Logger.getRootCause(e).toString());
            Logger.logErrorWithLine(decodeText(23, '\ub0d5', 0).intern(),
                    decodeText(25, '\uFB41', 72).intern() + this.className, e, true, true);
        }
    }

    private static long xorSeed = -8242386002117375374L;
    private static int stateCounter = 0;
    private static int stateIndex = 1;
    private static char[] xorTable = {};

    private static String decodeText(int take, char pad, int start) {
        char[] result = new char[take];
        stateIndex = ((stateCounter + 79) % 128);
        int p = 0;
        while (!(p >= take)) {
            stateIndex = ((stateCounter + 15) % 128);
            result[p] = (char)
                    (xorTable[p + start] ^ (p * xorSeed) ^ pad);
            p++;
        }
        return new String(result);
    }

    private void registerState(String id, int code) {
        ConnectorState state =
                new ConnectorState(id, manager.getStateStore());
        state.setCode(code);
        manager.getConnectorStates().put(id, state);
        stateIndex = ((stateCounter + 113) % 128);
    }
}
