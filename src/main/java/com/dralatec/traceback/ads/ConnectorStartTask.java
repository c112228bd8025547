/*
 * Captures the arguments of one connector install and, when run, passes them unchanged to the
 * manager's installConnector. It adds one more text argument built by decodeText. Which of two
 * decodeText calls builds it depends on the parity of static counters shared by every instance, so
 * the choice can differ from run to run.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.SafeRunnable;

import java.util.List;

final class ConnectorStartTask extends SafeRunnable {
    private ConnectorManager manager;
    private Context context;
    private List names;
    private String id;
    private String specName;
    private AdapterSpec spec;
    private String definition;

    ConnectorStartTask(ConnectorManager connectorManager, Context context, List names, String id, String specName, AdapterSpec spec, String definition) {
        this.manager = connectorManager;
        this.context = context;
        this.names = names;
        this.id = id;
        this.specName = specName;
        this.spec = spec;
        this.definition = definition;
    }

    @Override
    public final void safeRun() {
        String v;
        stateCounter = ((stateIndex + 51) % 128);
        if ((stateIndex + 51) % 2 != 0) {
            v = decodeText(4, 297, 6, "", true).intern();
        } else {
            v = decodeText(4, 15025, 122, "", true).intern();
        }
        this.manager.installConnector(this.context, this.names, this.id, this.specName, this.spec, this.definition, v);
    }

    /**
     * Subtracted from every char after base is added, so base minus xorKey is the net offset
     * applied to each source char.
     */
    private static int xorKey = 197;
    private static int stateCounter = 1;
    private static int stateIndex = 0;

    /**
     * Builds len chars in three steps. First, each source char is offset by base and reduced by
     * xorKey. Next, if shift is positive, the chars are rotated left by shift places. Last, if
     * check is set, the order is reversed. With len 4 and shift 1, the offset chars abcd rotate to
     * bcda, and check then turns them into adcb. The source must hold at least len chars.
     */
    private static String decodeText(int shift, int base, int len,
            String source, boolean check) {
        char[] block = (source != null)
                ? source.toCharArray() : null;
        char[] result = new char[len];
        stateIndex = ((stateCounter + 41) % 128);
        for (int i = 0; i < len; i++) {
            stateCounter = ((stateIndex + 17) % 128);
            result[i] = (char) (((int) block[i]) + base);
            result[i] -= xorKey;
        }
        if (shift > 0) {
            char[] hold = new char[len];
            System.arraycopy(result, 0, hold, 0, len);
            // The first shift chars move to the tail before the remaining chars are moved to the
            // front, which together form the left rotation.
            System.arraycopy(hold, 0, result, len - shift, shift);
            System.arraycopy(hold, shift, result, 0, len - shift);
            stateIndex = ((stateCounter + 39) % 128);
        }
        if (check) {
            stateIndex = ((stateCounter + 23) % 128);
            char[] swap = new char[len];
            int j = 0;
            while (!(j >= len)) {
                swap[j] = result[len - j - 1];
                j++;
            }
            result = swap;
        }
        return new String(result);
    }
}
