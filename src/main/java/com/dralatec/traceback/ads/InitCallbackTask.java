package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import java.util.List;

final class InitCallbackTask implements Task {
    private static long xorSeed = -2098967268738814871L;
    private static int stateIndex = 1;
    private static char[] xorTable = {};
    private static int stateCounter;

    private ConnectorInitTask initTask;

    InitCallbackTask(ConnectorInitTask task) {
        this.initTask = task;
    }

    @Override
    public final void execute() {
        List loaded = this.initTask.manager.resolveNames(
                this.initTask.manager.getDisabledConnectorNames()
        );
        this.initTask.manager.setDisabledConnectorNames(SyncManager.getInstance().getPendingKeys());

        LogUtils.LogDebug(
                decodeText(23, '\u0000', 0).intern(),
                decodeText(32, '\u46a7', 23).intern()
        );
        this.initTask.manager.shutDownDisabledConnectors(this.initTask.manager.getDisabledConnectorNames());

        LogUtils.LogDebug(
                decodeText(23, '\u0000', 0).intern(),
                decodeText(43, '\u56c7', 55).intern()
        );
        this.initTask.manager.loadConnectors(
                initTask.context, 
                initTask.manager.getDisabledConnectorNames(), 
                loaded,
                new EmptyCallbackTask(this)
        );
        stateCounter = ((stateIndex + 65) % 128);
    }

    private static String decodeText(int before, char between,
            int after) {
        stateCounter = ((stateIndex + 39) % 128);
        char[] bytes = new char[before];
        stateCounter = ((stateIndex + 63) % 128);
        int i = 0;
        while (!(i >= before)) {
            stateCounter = ((stateIndex + 113) % 128);
            if ((stateIndex + 113) % 2 != 0) {
                bytes[i] = (char)
                        (xorTable[after >>> i] * (i % xorSeed) % between);
                i += 50;
            } else {
                bytes[i] = (char) (
                        xorTable[i + after] ^ (i * xorSeed) ^ between
                );
                i++;
            }
        }
        String result = new String(bytes);
        stateCounter = ((stateIndex + 7) % 128);
        if ((stateIndex + 7) % 2 != 0) {
            int length = ((Object[]) null).length; // throws NullPointerException
        }
        return result;
    }
}
