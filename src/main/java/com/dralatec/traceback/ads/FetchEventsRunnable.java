/*
 * Reads up to limit stored JSON entries on the storage handler thread, turns each into a
 * TraceRecord, and posts the list to the main thread through DeliverEventsRunnable. An entry that
 * fails to parse is logged and skipped without stopping the loop. If SafeRunnable reports a
 * throwable through onThrowableCaught, EmptyFetchRunnable is posted so the callback gets an empty
 * list.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class FetchEventsRunnable extends SafeRunnable {
	private static int sStateA;
	private static int sStateB;
	private static char[] sCharTable;
	private static long sLongKey;
	static {
		sCharTable = new char[] {};
		sStateA = 0;
		sStateB = 1;
		sLongKey = -494055122603136028L;
	}

    private DataSyncer dataSyncer;

	final DataSyncer.EventsCallback callback;
	private int limit;

    FetchEventsRunnable(DataSyncer dataSyncer ,int limit, DataSyncer.EventsCallback callback) {
        super();
        this.dataSyncer = dataSyncer;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
		List<TraceRecord> events = new ArrayList<TraceRecord>();
        // Only the map's values are used, each holding one record's JSON text, queried under the
        // prefixed decoded key with limit as the page size.
        for (String entry : DataSyncer.storageOf(dataSyncer).queryMapPaged(DataSyncer.storageKey(dataSyncer, decodeString(0, '\0', 1).intern()), limit).values()) {
            try {
				JSONObject json = new JSONObject(entry);
				JSONObject payload = json.getJSONObject(decodeString(1, '\u97fd', 8).intern());
				String id = json.getString(decodeString(9, '\0', 4).intern());

                // Built from the nested object and the stored id; the true flag is passed on to
                // TraceRecord unchanged.
                TraceRecord record = new TraceRecord(payload, true, id);
                events.add(record);
            } catch (Exception ignore) {
                LogUtils.LogError(DataSyncer.logTag(dataSyncer), decodeString(13, '\0', 44).intern() + entry);
            }
        }
        ThreadHelper.runOnMainThread(new DeliverEventsRunnable(this, events));
        int next = sStateB + 43;
        sStateA = next % 128;
        int parity = next % 2;
    }

    @Override
    public final void onThrowableCaught(Throwable caught) {
        super.onThrowableCaught(caught);
        ThreadHelper.runOnMainThread(new EmptyFetchRunnable(this));
        int next = sStateB + 61;
        sStateA = next % 128;
        int parity = next % 2;
    }

	/**
	 * Fills length chars from sCharTable starting at offset. Each char is mixed with its index
	 * times sLongKey and with key.
	 */
	private static String decodeString(int offset, char key, int length) {
		int next = sStateA + 101;
		sStateB = next % 128;
		if (next % 2 == 0) {
		}
		char[] cs = new char[length];
		int i = 0;
		while (i < length) {
			int step = sStateB + 43;
			sStateA = step % 128;
			if (step % 2 != 0) {
				cs[i] = (char) (int) ((sCharTable[offset * i] & (i & sLongKey)) / key);
				i += 121;
				continue;
			}
			cs[i] = (char) (int) (sCharTable[offset + i] ^ i * sLongKey ^ key);
			i++;
		}
		String adsVal = new String(cs);
		return adsVal;
	}
}
