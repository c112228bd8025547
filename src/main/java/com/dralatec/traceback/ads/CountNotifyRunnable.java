/*
 * Counts stored events away from the caller's thread and reports the number back.
 * DataSyncer.countEvents posts this runnable to the KeevaStore handler. safeRun counts the rows
 * under the storage-prefixed key built from a decoded string, then posts a CountDeliverRunnable
 * carrying that number to the main thread, where the callback runs. The static fields are read
 * only by the string decoder and the step counters.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class CountNotifyRunnable extends SafeRunnable {

    private static byte[] sByteTable;
	private static int sIntegerKey;
	private static int sBase;
	private static int sStateA;
	private static int sStateB;
    private static short[] sShortTable;
	private static int sOffset;

	static {
        sByteTable = new byte[]{1};
		sIntegerKey = 16133370;
		sOffset = 0;
		sBase = -872371182;
		sStateA = 0;
		sStateB = 1;
	}

    private DataSyncer dataSyncer;

	/**
	 * Package-visible so CountDeliverRunnable can reach it through its outer reference, and final
	 * so the callback that gets the count is the one given at construction.
	 */
	final DataSyncer.CountCallback callback;

    CountNotifyRunnable(DataSyncer dataSyncer, DataSyncer.CountCallback callback) {
        super();
        this.dataSyncer = dataSyncer;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        // The count is taken here on the handler thread. Only the resulting integer crosses to the
        // main thread, so the callback never touches storage itself.
        final int rows = DataSyncer.storageOf(dataSyncer).count(DataSyncer.storageKey(dataSyncer, decodeString((byte) 117, -1, (short) 0, 872371182, -16133328).intern()));
        ThreadHelper.runOnMainThread(new CountDeliverRunnable(this, rows));
		int next = sStateA + 11;
		sStateB = next % 128;
        if (next % 2 != 0) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

	/**
	 * Builds the string one char at a time. The first char is index plus sIntegerKey, and each
	 * later char adds a table entry (shifted by chars, then XORed with charAt) to the previous
	 * char while walking the table backwards. When startIndex plus sOffset is -1, the length is
	 * read from the table. Each step also updates sStateA.
	 */
	private static String decodeString(byte charAt, int startIndex, short chars, int base, int index) {
		StringBuilder endsValue = new StringBuilder();
		int len = startIndex + sOffset;
		boolean usedInt;
		if (len == -1) {
			int next = sStateB + 35;
			sStateA = next % 128;
			int parity = next % 2;
			usedInt = true;
		} else {
			int next = sStateB + 35;
			sStateA = next % 128;
			if (next % 2 != 0) {
			}
			usedInt = false;
		}
		if (usedInt) {
			if (sByteTable != null) {
				int next = sStateB + 21;
				sStateA = next % 128;
				int parity = next % 2;
				len = (byte) (sByteTable[sBase + base] + sOffset);
			} else {
				len = (short) (sShortTable[sBase + base] + sOffset);
			}
		}
		// A length of zero or less appends nothing, so the result is an empty string.
		if (len > 0) {
			int v = base + len - 2 + sBase;
			int extra;
			if (usedInt) {
				int next = sStateB + 59;
				sStateA = next % 128;
				int parity = next % 2;
				extra = 1;
			} else {
				extra = 0;
			}
			int o = v + extra;
			char c = (char) (index + sIntegerKey);
			endsValue.append(c);
			for (int i = 1; i < len; i++) {
				int prev;
				int next;
				if (sByteTable != null) {
					byte[] table = sByteTable;
					prev = o - 1;
					c += (byte) (table[o] + chars) ^ charAt;
					next = sStateB + 15;
				} else {
					short[] table = sShortTable;
					prev = o - 1;
					c += (short) (table[o] + chars) ^ charAt;
					next = sStateB + 49;
				}
				sStateA = next % 128;
				int parity = next % 2;
				o = prev;
				endsValue.append(c);
			}
		}
		return endsValue.toString();
	}
}
