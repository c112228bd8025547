/*
 * Stores trace records as JSON strings in a KeevaStore and serves counts and pages of them back.
 * Each public operation posts a SafeRunnable to the KeevaStore handler, so storage reads and
 * writes run on that handler's thread. Results come back on the main thread through ThreadHelper.
 * Fetch and count use their own runnable classes, while save and remove use anonymous ones. Keys
 * are the storage prefix joined to a record id or to a fixed decoded name, and static helpers give
 * those runnables access to private state.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * Saves events to storage and reads them back.
 */
public final class DataSyncer {

    private static int[] sKeyTable;
	// Counters that only steer the parity branches below.
	static int sIndexCounter;
	static int sCallCounter;

	static {
        sKeyTable = new int[]{};
		sCallCounter = 0;
		sIndexCounter = 1;
	}

    private boolean mEnabled = false;

    /**
     * Package-visible, but the runnables reach it through storageOf.
     */
    KeevaStore mStorage;

    /**
     * Used only when building the log tag, placed between two decoded pieces; it is never part of
     * a storage key.
     */
    String mKeyPrefix = "";
    /**
     * Prepended to every key this class counts, queries, writes or removes, so records are grouped
     * under this prefix inside a shared store.
     */
    String mStoragePrefix = "";
    /**
     * Despite its name, this is the row limit that saveEvent checks before writing. The
     * constructor sets it and maxRowsOf reads it.
     */
    private int mTimeoutMs = 0;

    /**
     * Static accessor so the package runnables and the anonymous ones can reach the store. Both
     * branches read the same field.
     */
    static KeevaStore storageOf(DataSyncer dataSyncer) {
        int next = sCallCounter + 107;
        sIndexCounter = next % 128;
        KeevaStore store;
        if (next % 2 == 0) {
            store = dataSyncer.mStorage;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable throwable) {
                throw throwable;
            }
        } else {
            store = dataSyncer.mStorage;
        }
        return store;
    }

    /**
     * Returns the row limit that saveEvent compares against the current row count.
     */
    static int maxRowsOf(DataSyncer dataSyncer) {
        int next = sIndexCounter + 101;
        sCallCounter = next % 128;
        int maxRows;
        if (next % 2 == 0) {
            maxRows = dataSyncer.mTimeoutMs;
        } else {
            maxRows = dataSyncer.mTimeoutMs;
            try {
                int zero = 54 / 0;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return maxRows;
    }

    /**
     * Keeps the prefixes and store as given, without checking them.
     */
    public DataSyncer(String databaseKeyPrefix, String storagePrefix, KeevaStore store) {
        this(databaseKeyPrefix, storagePrefix, store, (byte) 0);
    }

    private DataSyncer(String databaseKeyPrefix, String storagePrefix, KeevaStore store, byte unused) {
        mStoragePrefix = storagePrefix;
        // With this value and the <= test in saveEvent, a count of 10000 still allows a write and
        // 10001 blocks it.
        mTimeoutMs = 10000;

        mKeyPrefix = databaseKeyPrefix;
        mStorage = store;
    }

	/**
	 * Wraps the JSON in a new TraceRecord; the record's constructor decides which fields it reads.
	 */
	public static TraceRecord fromJson(JSONObject json) {
		TraceRecord result = new TraceRecord(json);
		int next = sCallCounter + 59;
		sIndexCounter = next % 128;
        if (next % 2 != 0) {
			return result;
		}
        try {
            ((DataSyncer) null).superHashCode();
            return result;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

    /**
     * Returns at once. The list of up to amount records reaches callback later on the main thread,
     * or an empty list comes through EmptyFetchRunnable if the read throws.
     */
    public final void fetchEvents(int amount, EventsCallback callback) {
        KeevaStore.getHandler().post(new FetchEventsRunnable(this, amount, callback));
        int next = sCallCounter + 27;
        sIndexCounter = next % 128;
        int parity = next % 2;
    }

    /**
     * Returns at once. The count reaches callback on the main thread after the handler has run
     * CountNotifyRunnable.
     */
    public final void countEvents(CountCallback callback) {
		KeevaStore.getHandler().post(new CountNotifyRunnable(this, callback));
        int next = sCallCounter + 103;
        sIndexCounter = next % 128;
		if (next % 2 == 0) {
            try {
                int intValue = 70 / 0;
                return;
            } catch (Throwable throwable) {
                throw throwable;
            }
		}
    }

    /**
     * Queues the write. When callback is non-null, it is posted to the main thread after the limit
     * check even if the write was skipped. It is not run when the key is empty or JSON conversion
     * fails, because both cases return early.
     */
    public final void saveEvent(final TraceRecord data, final Runnable callback) {

        // Captured so the anonymous runnable uses this instance's store and prefixes.
        final DataSyncer dataSyncer = DataSyncer.this;
        KeevaStore.getHandler().post(new SafeRunnable() {
			private static int sIndex;
			private static int sSeed;
			private static int sStep;
			private static char[] sCharTable;
			private static boolean sUseBytes;
			private static boolean sUseChars;

			static {
				sCharTable = new char[]{};
				sIndex = 0;
				sSeed = 207;
				sStep = 1;
				sUseBytes = true;
				sUseChars = true;
			}

            @Override
            public final void safeRun() {
                // Counts rows under the prefixed decoded key and writes only while that count is
                // at most maxRowsOf. With the limit of 10000, a count of 10000 writes one more
                // record, and 10001 skips the write but still runs callback.
                if (storageOf(dataSyncer).count(storageKey(dataSyncer, decodeFromKeys(null, null, 127, "").intern()))
                        <= maxRowsOf(dataSyncer)) {
                    String key = recordKey(dataSyncer, data);
                    // A record whose key comes out empty is logged and dropped, and callback is
                    // not posted.
                    if (TextUtils.isEmpty(key)) {
                        LogUtils.LogError(logTag(dataSyncer), decodeFromKeys(null, null, 127, "").intern());
                        return;
                    }
                    String br;
                    try {
                        // If serialization fails, the stack trace is printed and the method
                        // returns before the write and before callback.
                        br = data.toJson().toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    int step = sStep + 83;
                    sIndex = step % 128;
                    if (step % 2 == 0) {
                        LogUtils.LogDebug(logTag(dataSyncer), decodeFromKeys(null, null, 127, "").intern(), br);
                    } else {
                        LogUtils.LogDebug(logTag(dataSyncer), decodeFromKeys(null, null, 49, "").intern(), br);
                    }
                    // The key is the storage prefix plus the record id, so two records with the
                    // same id share a key.
                    storageOf(dataSyncer).putString(key, br);
                }
                if (callback != null) {
                    int step = sStep + 105;
                    sIndex = step % 128;
                    if (step % 2 != 0) {
                        ThreadHelper.runOnMainThread(callback);
                        try {
                            int zero = 51 / 0;
                        } catch (Throwable throwable) {
                            throw throwable;
                        }
                    } else {
                        ThreadHelper.runOnMainThread(callback);
                    }
                }
                int step = sStep + 109;
                sIndex = step % 128;
                int parity = step % 2;
            }

			// Maps each input element, taken in reverse order, through sCharTable at an index
			// moved by len, then subtracts sSeed. The input is the bytes of orElse when sUseBytes
			// is set, otherwise the chars of s0, otherwise i0.
			private static String decodeFromKeys(String s0, int[] i0, int len, String orElse) {

				Object orElse1 = orElse;
				Object s = s0;
				int step = sStep + 85;
				sIndex = step % 128;
				int parity = step % 2;
				int j = 0;
				toBytes: {
					if (parity != 0) {
						try {
							int length = ((Object[]) null).length;
						} catch (Throwable throwable) {
							throw throwable;
						}
						if (orElse == null) {
							break toBytes;
						}
					} else if (orElse == null) {
						break toBytes;
					}
					try {
						orElse1 = orElse.getBytes("");
					} catch (UnsupportedEncodingException e) {
						throw new RuntimeException(e);
					}
					int next = sIndex + 43;
					sStep = next % 128;
					int nextParity = next % 2;
				}
				byte[] bytes = (byte[]) orElse1;
				char[] chars = (char[]) (s0 != null ? s0.toCharArray() : s);
				char[] charTable = sCharTable;
				int seed = sSeed;
				if (sUseBytes) {
					int next = sIndex + 81;
					sStep = next % 128;
					int zz;
					char[] cb;
					if (next % 2 == 0) {
						zz = bytes.length;
						cb = new char[zz];
						j = 1;
					} else {
						zz = bytes.length;
						cb = new char[zz];
					}
					for (; j < zz; j++) {
						int loop = sStep + 95;
						sIndex = loop % 128;
						int loopParity = loop % 2;
						cb[j] = (char) (charTable[bytes[(zz - 1) - j] + len] - seed);
					}
					return new String(cb);
				}
				if (sUseChars) {
					int next = sStep + 31;
					sIndex = next % 128;
					int nextParity = next % 2;
					int asd = chars.length;
					char[] qqq = new char[asd];
					for (; j < asd; j++) {
						qqq[j] = (char) (charTable[chars[(asd - 1) - j] - len] - seed);
					}
					return new String(qqq);
				}
				int zz = i0.length;
				char[] newArray = new char[zz];
				for (; j < zz; j++) {
					newArray[j] = (char) (charTable[i0[(zz - 1) - j] - len] - seed);
				}
				return new String(newArray);
			}
		});
		int next = sCallCounter + 85;
		sIndexCounter = next % 128;
		if (next % 2 == 0) {
            try {
                int intValue = 75 / 0;
                return;
            } catch (Throwable th) {
                throw th;
            }
		}
    }

    /**
     * Queues removal of the key built from the record's id. Nothing reports when the removal
     * completes.
     */
    public final void removeEvent(final TraceRecord data) {

        final DataSyncer dataSyncer = DataSyncer.this;
        KeevaStore.getHandler().post(new SafeRunnable() {
            @Override
            public final void safeRun() {
                // recordKey must match the key saveEvent used, or the removal misses the stored
                // entry.
                storageOf(dataSyncer).remove(recordKey(dataSyncer, data));
            }
        });
		int next = sIndexCounter + 11;
		sCallCounter = next % 128;
		int parity = next % 2;
    }

    /**
     * Joins prefix and key with no separator, so prefix "ev_" and key "x" give "ev_x".
     */
    static String storageKey(DataSyncer dataSyncer, String key) {
        String result = dataSyncer.mStoragePrefix + key;
        int next = sCallCounter + 63;
        sIndexCounter = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * Builds the log tag by placing mKeyPrefix between two decoded pieces.
     */
    static String logTag(DataSyncer dataSyncer) {
        String tag = decodeString(new int[]{}, 21).intern() + dataSyncer.mKeyPrefix + decodeString(new int[]{}, 1).intern();
        int next = sCallCounter + 105;
        sIndexCounter = next % 128;
        int parity = next % 2;
        return tag;
    }

    /**
     * Uses the same joining rule as storageKey, applied to the record id, so saveEvent and
     * removeEvent agree on the key.
     */
    static String recordKey(DataSyncer dataSyncer, TraceRecord record) {
        String id = record.getId();
        String key = dataSyncer.mStoragePrefix + id;
        int next = sIndexCounter + 15;
        sCallCounter = next % 128;
        int parity = next % 2;
        return key;
    }

    /**
     * Splits each int into two 16-bit chars, high half first; for example, 0x00410042 gives 0x0041
     * then 0x0042. Each pair of ints becomes one four-char block run through
     * BlockCipher.processBlock, and the first searchSeed chars of the output are returned.
     * codePoints must have even length.
     */
    static String decodeString(int[] codePoints, int searchSeed) {
		int next = sCallCounter + 41;
		sIndexCounter = next % 128;
		int parity = next % 2;
		char[] datas = new char[4];
		char[] retVal = new char[codePoints.length << 1];
		// processBlock receives a copy, so sKeyTable stays as initialised whatever the call does
		// to its argument.
		int[] keyTableClone = sKeyTable.clone();
		for (int i = 0; i < codePoints.length; i += 2) {
			int loop = sCallCounter + 111;
			sIndexCounter = loop % 128;
			int loopParity = loop % 2;
			datas[0] = (char)(codePoints[i] >> 16);
			datas[1] = (char)codePoints[i];
			datas[2] = (char)(codePoints[i + 1] >> 16);
			datas[3] = (char)codePoints[i + 1];
			BlockCipher.processBlock(datas, keyTableClone, false);
			int offset = i << 1;
			retVal[offset] = datas[0];
			retVal[offset + 1] = datas[1];
			retVal[offset + 2] = datas[2];
			retVal[offset + 3] = datas[3];
		}
		return new String(retVal, 0, searchSeed);
    }

    /**
     * Receives the row count on the main thread.
     */
    public interface CountCallback {
        void onCount(int count);
    }

    /**
     * Receives the fetched records on the main thread. An empty list means nothing was stored or
     * the read failed.
     */
    public interface EventsCallback {
        void onEvents(List<TraceRecord> list);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
