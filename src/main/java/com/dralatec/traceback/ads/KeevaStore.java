/*
 * Wraps a Keeva store whose keys and values are kept unencrypted. Each synchronous method calls
 * the store directly. Each Async variant posts that same call to one Handler shared by all
 * instances, so queued tasks run one at a time in the order they were posted. putWithTimestamp and
 * isStale work as a pair through a companion key built by suffixKey, which holds the write time as
 * decimal text. The counters, the Handler and the decryptString tables are static, so every
 * instance shares them.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dralatec.keeva.Keeva;
import com.dralatec.keeva.KeevaConfig;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.util.HashMap;

/*
Non-encrypted key/value storage backed by Keeva. The async variants run on a shared
background thread and deliver their results on the main thread.
 */
public final class KeevaStore {

    /**
     * Null until the first getHandler call creates it. It is only read or written inside that
     * synchronized method, so the class lock guards its creation.
     */
    private static Handler looperHandler;

    // Shared background handler, created on first use
    public static synchronized Handler getHandler() {
        int i = rotationIndex + 7;
        rotationIndexNext = i % 128;
        boolean needsThread;
        if (i % 2 != 0) {
            Handler current = looperHandler;
            Object obj = null;
            obj.hashCode();
            needsThread = current == null;
        } else {
            needsThread = looperHandler == null;
        }
        // Only the first call builds the thread. Later calls find looperHandler set and reuse it,
        // so every instance and every async method shares one background looper. The thread's name
        // comes from decryptString.
        if (needsThread) {
            HandlerThread handlerThread = new HandlerThread(decryptString((byte) 7, -21, (short) 6, 783552589, -980174844).intern());
            // The thread must be started before getLooper, which waits until the looper exists.
            // Called on an unstarted thread, getLooper returns null.
            handlerThread.start();
            looperHandler = new Handler(handlerThread.getLooper());
        }
        Handler handler = looperHandler;
        int j = rotationIndexNext + 83;
        rotationIndex = j % 128;
        if (j % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return handler;
    }

    /**
     * Each KeevaStore owns its own Keeva instance, opened with the name and password given to the
     * constructor. Every read and write below goes through it.
     */
    private Keeva store;

    public KeevaStore(Context context, String name, String dbPassword) {
        // The OR-assignment can switch the library's static debug flag on but never off. One
        // instance built while app logging is on leaves Keeva logging on for all later instances.
        KeevaConfig.logDebug |= LogUtils.logDebug;
        store = new Keeva(context, name, dbPassword);
    }

    /**
     * Passes prefix to countForNonEncryptedQuery unchanged. What counts as a match is decided by
     * Keeva.
     */
    public final int count(String prefix) {
        int i = rotationIndexNext + 121;
        rotationIndex = i % 128;
        int count = store.countForNonEncryptedQuery(prefix);
        int j = rotationIndexNext + 19;
        rotationIndex = j % 128;
        if (j % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return count;
    }

    /**
     * Returns the map Keeva builds for prefix. No filtering or copying happens here.
     */
    public final HashMap<String, String> queryMap(String prefix) {
        int i = rotationIndexNext + 67;
        rotationIndex = i % 128;
        HashMap<String, String> forNonEncryptedQuery;
        if (i % 2 == 0) {
            forNonEncryptedQuery = store.getForNonEncryptedQuery(prefix);
            int length = ((Object[]) null).length;
        } else {
            forNonEncryptedQuery = store.getForNonEncryptedQuery(prefix);
        }
        return forNonEncryptedQuery;
    }

    /**
     * Runs queryMap on the background thread, then hands the finished map to callback on the main
     * thread. The caller returns at once. The callback must not be null, because it is only called
     * later on the main thread.
     */
    public final void getMapAsync(final String prefix, final MapCallback callback) {
        getHandler().post(new SafeRunnable() {
            public final void safeRun() {
                // The lookup itself runs off the main thread, so a slow Keeva query never blocks
                // the UI.
                final HashMap<String, String> queryMap = queryMap(prefix);
                // A second hop is needed so the caller's callback runs on the main thread rather
                // than on the shared background thread.
                ThreadHelper.runOnMainThread(new SafeRunnable() {
                    public final void safeRun() {
                        callback.onMapLoaded(queryMap);
                    }
                });
            }
        });
        int i = rotationIndexNext + 39;
        rotationIndex = i % 128;
    }

    /**
     * Same lookup as queryMap, but limit is passed to Keeva, which decides how many entries come
     * back.
     */
    public final HashMap<String, String> queryMapPaged(String prefix, int limit) {
        int i = rotationIndex + 97;
        rotationIndexNext = i % 128;
        HashMap<String, String> entries = store.getForNonEncryptedQuery(prefix, limit);
        int j = rotationIndex + 35;
        rotationIndexNext = j % 128;
        if (j % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return entries;
    }

    public final String getString(String key) {
        int i = rotationIndexNext + 67;
        rotationIndex = i % 128;
        String forNonEncryptedKey;
        if (i % 2 == 0) {
            forNonEncryptedKey = store.getForNonEncryptedKey(key);
            Object obj = null;
            obj.hashCode();
        } else {
            forNonEncryptedKey = store.getForNonEncryptedKey(key);
        }
        int j = rotationIndex + 7;
        rotationIndexNext = j % 128;
        return forNonEncryptedKey;
    }

    /**
     * Same two-hop pattern as getMapAsync. stringCallback receives whatever getString returns,
     * including null when Keeva returns null.
     */
    public final void getStringAsync(final String key, final StringCallback stringCallback) {
        getHandler().post(new SafeRunnable() {
            public final void safeRun() {
                final String string = getString(key);
                ThreadHelper.runOnMainThread(new SafeRunnable() {
                    public final void safeRun() {
                        stringCallback.onStringLoaded(string);
                    }
                });
            }
        });
        int i = rotationIndex + 89;
        rotationIndexNext = i % 128;
    }

    public final void remove(String key) {
        int i = rotationIndex + 71;
        rotationIndexNext = i % 128;
        if (i % 2 != 0) {
            store.removeForNonEncryptedKey(key);
            int quotient = 7 / 0;
            return;
        }
        store.removeForNonEncryptedKey(key);
    }

    /**
     * The removal is posted, so it runs after any task already queued on the shared thread. The
     * caller gets no completion notice. afterWrite runs once the removal returns.
     */
    public final void removeAsync(final String key) {
        getHandler().post(new SafeRunnable() {
            private DoneCallback callback = null;

            public final void safeRun() {
                KeevaStore.this.remove(key);
                afterWrite();
            }
        });
        int i = rotationIndex + 61;
        rotationIndexNext = i % 128;
    }

    public final void putString(String key, String value) {
        int i = rotationIndex + 59;
        rotationIndexNext = i % 128;
        if (i % 2 != 0) {
            store.putForNonEncryptedKey(key, value);
            int length = ((Object[]) null).length;
            return;
        }
        store.putForNonEncryptedKey(key, value);
    }

    /**
     * The write is posted and returns at once. A getStringAsync for the same key posted later on
     * the shared thread sees the new value.
     */
    public final void putStringAsync(final String key, final String value) {
        getHandler().post(new SafeRunnable() {
            private DoneCallback callback = null;

            public final void safeRun() {
                KeevaStore.this.putString(key, value);
                afterWrite();
            }
        });
        int i = rotationIndex + 43;
        rotationIndexNext = i % 128;
        if (i % 2 != 0) {
            int quotient = 96 / 0;
        }
    }

    // Stores the value and, under a derived key, the time it was written
    public final void putWithTimestamp(String key, String value) {
        int i = rotationIndex + 73;
        rotationIndexNext = i % 128;
        if (i % 2 == 0) {
            // The value is written first and its timestamp second. If the second put throws, the
            // value stays stored without a timestamp, and isStale then reports it as stale.
            store.putForNonEncryptedKey(key, value);
            store.putForNonEncryptedKey(suffixKey(key), Long.toString(AdIdUtils.now()));
            return;
        }
        store.putForNonEncryptedKey(key, value);
        store.putForNonEncryptedKey(suffixKey(key), Long.toString(AdIdUtils.now()));
        int quotient = 67 / 0;
    }

    /**
     * Queues putWithTimestamp on the shared thread. This is the write path that later
     * checkStaleAsync calls depend on.
     */
    public final void putWithTimestampAsync(final String key, final String value) {
        getHandler().post(new SafeRunnable() {
            private DoneCallback callback = null;

            public final void safeRun() {
                KeevaStore.this.putWithTimestamp(key, value);
                afterWrite();
            }
        });
        int i = rotationIndex + 91;
        rotationIndexNext = i % 128;
    }

    // True when no timestamp is stored for the key or it is at least maxAge old
    public final boolean isStale(String key, long maxAge) {
        int i = rotationIndex + 21;
        rotationIndexNext = i % 128;
        // Only the companion timestamp key is read. Whether the value key itself still exists is
        // not checked.
        String writtenAt = store.getForNonEncryptedKey(suffixKey(key));
        if (writtenAt != null) {
            int j = rotationIndex + 55;
            rotationIndexNext = j % 128;
            // The stored text must parse as a long, or parseLong throws NumberFormatException.
            // Example: with maxAge 10000, an age of 5000 returns false, while an age of exactly
            // 10000 falls through and returns true.
            if (AdIdUtils.now() - Long.parseLong(writtenAt) < maxAge) {
                int k = rotationIndexNext + 83;
                rotationIndex = k % 128;
                return false;
            }
        }
        return true;
    }

    /**
     * Runs isStale on the shared thread and reports the boolean to staleCallback on the main
     * thread. It is queued behind any pending putWithTimestampAsync, so it sees writes posted
     * before it.
     */
    public final void checkStaleAsync(final String key, final long maxAge, final StaleCallback staleCallback) {
        getHandler().post(new SafeRunnable() {
            public final void safeRun() {
                final boolean stale = isStale(key, maxAge);
                ThreadHelper.runOnMainThread(new SafeRunnable() {
                    public final void safeRun() {
                        staleCallback.onStaleChecked(stale);
                    }
                });
            }
        });
        int i = rotationIndex + 119;
        rotationIndexNext = i % 128;
    }

    /**
     * Appends a fixed suffix from decryptString, so a given key always maps to the same companion
     * key. A null key becomes the text "null" plus the suffix, through string concatenation.
     */
    private static String suffixKey(String key) {
        String suffixed = key + decryptString((byte) 22, -25, (short) 82, 783552603, -980174873).intern();
        int i = rotationIndexNext + 41;
        rotationIndex = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return suffixed;
    }

    /**
     * Called after each async write. Its only effect here is on the shared counters.
     */
    static void afterWrite() {
        int i = rotationIndex + 5;
        rotationIndexNext = i % 128;
        if (i % 2 != 0) {
            int quotient = 16 / 0;
        }
    }

    /**
     * Receives isStale's result on the main thread.
     */
    public interface StaleCallback {
        void onStaleChecked(boolean stale);
    }

    public interface MapCallback {
        void onMapLoaded(HashMap<String, String> map);
    }

    public interface StringCallback {
        void onStringLoaded(String value);
    }

    private static byte[] keyBytes = {};

    private static short[] keyShorts;

    /**
     * Static counters that many methods update with a sum taken modulo 128. Starting from 1 and
     * adding positive constants, each stays between 0 and 127.
     */
    static int rotationIndex = 1;

    static int rotationIndexNext;

    /**
     * charOffset, lengthOffset and indexOffset are added to decryptString's arguments. This lets
     * call sites pass shifted values.
     */
    private static int charOffset = 980174919;

    private static int lengthOffset = 36;

    private static int indexOffset = -783552589;

    // Decodes an obfuscated string from the key tables
    private static String decryptString(byte mask, int lengthBase, short step, int indexBase, int firstChar) {
        StringBuilder builder = new StringBuilder();
        // The result length is lengthBase plus lengthOffset. Only a sum of exactly -1 makes the
        // method read the length from the key table instead.
        int length = lengthBase + lengthOffset;
        boolean fromTable = length == -1;
        if (fromTable) {
            byte[] bytes = keyBytes;
            if (bytes != null) {
                length = (byte) (bytes[indexOffset + indexBase] + lengthOffset);
            } else {
                length = (short) (keyShorts[indexOffset + indexBase] + lengthOffset);
                int i = rotationIndex + 17;
                rotationIndexNext = i % 128;
            }
        }
        // A length of zero or less skips the loop and yields an empty string.
        if (length > 0) {
            int i = rotationIndexNext + 91;
            rotationIndex = i % 128;
            int index;
            if (i % 2 == 0) {
                index = indexBase * length + 3 - indexOffset;
            } else {
                index = indexBase + length - 2 + indexOffset;
            }
            index += fromTable ? 1 : 0;
            // The first character is firstChar plus charOffset, narrowed to char. Every later
            // character is built from the one before it.
            char c = (char) (firstChar + charOffset);
            builder.append(c);
            for (int n = 1; n < length; n++) {
                int j = rotationIndexNext + 17;
                rotationIndex = j % 128;
                short delta;
                if (j % 2 == 0) {
                    byte[] bytes = keyBytes;
                    Object obj = null;
                    obj.hashCode();
                    if (bytes == null) {
                        delta = (short) (keyShorts[index] + step);
                    } else {
                        delta = (byte) (keyBytes[index] + step);
                    }
                } else if (keyBytes == null) {
                    delta = (short) (keyShorts[index] + step);
                } else {
                    delta = (byte) (keyBytes[index] + step);
                }
                // index walks downward through the table, one entry per character.
                index--;
                // Each character is the previous one plus (table entry + step) XOR mask, wrapping
                // within 16 bits. Example: previous 'a' (97) with a delta of 3 and a mask of 2
                // gives 3^2 = 1, so the next character is 'b' (98).
                c += delta ^ mask;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Declared for write completion. The async writers above hold a field of this type but never
     * call it.
     */
    public interface DoneCallback {
        void onDone();
    }
}
