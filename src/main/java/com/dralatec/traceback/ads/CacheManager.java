/*
 * Keeps per-package JSON values in a key/value store and reads them back in bulk. store stamps
 * each value with its write time and an expiry 30 days later, then writes it under a prefixed key
 * built from the package name. loadAll fetches the stored entries asynchronously and asks the
 * package query which of those packages to report. It rebases each reported value's times, asks
 * the store to remove the reported and expired entries, and passes the results to the caller's
 * callback. setTimestamp rewrites one stored value asynchronously, and all field names come from
 * decodeString, whose table the static initializer sets before any instance exists.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.dralatec.traceback.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages <code>KeevaStore</code> & <code>PackageQuery</code> to manage expiry.
 */
public final class CacheManager {
    /** Expiry duration (30 days) */
    final static long EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(30);
    /**
     * Queried in loadAll to choose which cached packages to report and to give each one's first
     * install time; also returned by getExpiryStore.
     */
    PackageQuery expiryStore;
    /** Stores the cached values (JSON encoded) */
    KeevaStore valueStore;

    /**
     * Both stores share the context; the two extra value-store arguments come from decodeString,
     * whose table is already set because static initialization runs before any constructor.
     */
    public CacheManager(Context context) {
        expiryStore = new PackageQuery(context);
        valueStore = new KeevaStore(context, decodeString(30, '\ubd48', 0).intern()
                , decodeString(29, '\u4bb2', 30).intern());
    }

    /**
     * Getter.
     * @return The `expiry store`
     */
    public final PackageQuery getExpiryStore() {
        return expiryStore;
    }

    /**
     * Store key/value pair w/ timestamp.
     * @param key Key
     * @param timestamp Timestamp
     * @param value Cached value
     */
    public final void store(String key, long timestamp, JSONObject value) {
        // The three fields below are added to the helper's result rather than to value itself.
        JSONObject enhancedValue = JsonUtils.copyJsonMaybeStrip(value, true);
        // Example: a timestamp of 1,000 ms gives an expiry of 1,000 + 2,592,000,000 =
        // 2,592,001,000 ms.
        final Long expiry = timestamp + EXPIRY_MILLIS;
        try {
            enhancedValue.put(decodeString(9, '\u41d9', 59).intern(), expiry);
            enhancedValue.put(decodeString(3, '\0', 68).intern(), timestamp);
            enhancedValue.put(decodeString(4, '\0', 71).intern(), false);
        } catch (JSONException e) {
            // A failed put is only logged; the value is still written below, possibly missing some
            // added fields.
            LogUtils.LogError(decodeString(24, '\0', 75).intern(),
                    new StringBuilder().append(decodeString(38, '\0', 99).intern()).append(e.getLocalizedMessage()).toString());
        }
        // Written synchronously under the same prefixed key that buildKey produces, which is how
        // loadAll and setTimestamp find it again.
        valueStore.putString(
                new StringBuilder().append(decodeString(19, '\0', 188).intern()).append(key).toString()
                , enhancedValue.toString());
    }

    /**
     * Asynchronously loads the cached values of the packages reported by the expiry store,
     * then removes those entries and all expired ones from the store.
     */
    public final void loadAll(LoadCallback callback) {
        // Passes the store the key prefix joined with one more decoded character; all later work
        // runs in the callback, so loadAll returns before anything is loaded.
        valueStore.getMapAsync(
                new StringBuilder().append(decodeString(19, '\0', 188).intern())
                        .append(decodeString(1, '\u5904', 137).intern()).toString()
                , new KeevaStore.MapCallback() {
            @Override public final void onMapLoaded(final HashMap<String, String> cachedValues) {
                final HashMap<String, JSONObject> result = new HashMap<>();

                // Cuts the prefix off each key by its length to get the package name, so every
                // returned key is assumed to start with that prefix.
                List<String> packages = new ArrayList<>();
                for(String key : cachedValues.keySet()) {
                    packages.add(key.substring(decodeString(19, '\0', 188).intern().length()));
                }

                // Only the names this query hands back are reported and removed; the other entries
                // stay unless expiredKeys flags them.
                expiryStore.filterInstalledPackages(
                        packages
                        , new PackageQuery.PackageNamesCallback() {
                            private char[] bitTable = {};

                            @Override public final void onPackageNames(List<String> packages) throws UnsupportedEncodingException {
                                for (String packageName : packages) {
                                    // Rebuilds the full store key to look the raw JSON back up in
                                    // the map loaded above.
                                    String value = cachedValues.get(buildKey(packageName));
                                    long firstInstallTime = expiryStore.getFirstInstallTime(packageName);
                                    try {
                                        JSONObject cachedVal = new JSONObject(value);

                                        // Rebase the stored time on the package's time if known, else on now
                                        if (firstInstallTime > 0) {
                                            // Subtracts 30 days from the stored number read here,
                                            // then subtracts the result from the install time.
                                            // Example: stored 2,592,001,000 and install time 5,000
                                            // give 5,000 - 1,000 = 4,000.
                                            cachedVal.put(decodeBits(new int[] {}, null, true).intern()
                                                , firstInstallTime - (cachedVal.getLong(
                                                            decodeBits(new int[] {}, "", true).intern())
                                                        - CacheManager.EXPIRY_MILLIS));
                                        } else {
                                            // Reached when the install time is zero or negative;
                                            // same arithmetic with the current time in its place.
                                            cachedVal.put(decodeBits(new int[] {}, "", true).intern()
                                                , System.currentTimeMillis() - (cachedVal.getLong(
                                                        decodeBits(new int[] {}, "", true).intern())
                                                        - CacheManager.EXPIRY_MILLIS));
                                        }

                                        // Records the install time itself, unchanged even when it
                                        // is zero or negative, read again through getExpiryStore.
                                        cachedVal.put(decodeBits(new int[] {}, "", false).intern()
                                            , getExpiryStore().getFirstInstallTime(packageName));

                                        result.put(packageName, cachedVal);
                                    } catch (JSONException e) {
                                        // A value that fails to parse or lacks the read field is
                                        // logged and left out of result.
                                        LogUtils.LogError(decodeBits(new int[] {}, "", true).intern()
                                                , new StringBuilder().append(decodeBits(new int[]{},
                                                "", true).intern()).append(e.getLocalizedMessage()).toString());
                                    }
                                    // Removal is requested for every reported package, whether or
                                    // not its value parsed.
                                    valueStore.removeAsync(buildKey(packageName));
                                }

                                // Scans the whole map loaded earlier, so a key just queued for
                                // removal above can be queued again; these are full store keys,
                                // not package names.
                                for (String key : expiredKeys(cachedValues)) {
                                    valueStore.removeAsync(key);
                                }

                                // Called once, after the removals are only requested, so the
                                // caller may see results before the store reflects them.
                                callback.onLoaded(result);
                            }

                            // Decodes an obfuscated string from the bit table
                            private final String decodeBits(final int[] params, final String flags, final boolean reverse) throws
                                    UnsupportedEncodingException {
                                // A null flags skips the expansion step; otherwise flagBytes must
                                // have at least length entries.
                                final byte[] flagBytes = flags != null ? flags.getBytes("") : null;
                                final int offset = params[0];
                                final int length = params[1];
                                final int shift = params[2];
                                final int rotation = params[3];
                                char[] chars = new char[length];
                                System.arraycopy(bitTable, offset, chars, 0, length);
                                if (flagBytes != null) {
                                    char[] expanded = new char[length];
                                    char previous = '\0';
                                    for (int i = 0; i < length; i++) {
                                        if (flagBytes[i] == 1) {
                                            // Each char is doubled, plus one when flagged, minus
                                            // the previous output, so outputs chain left to right.
                                            // Example: chars {3,4} with flags {1,0} give 3*2+1-0 =
                                            // 7, then 4*2-7 = 1.
                                            expanded[i] = (char)((chars[i] << 1) + 1 - previous);
                                        } else {
                                            expanded[i] = (char)((chars[i] << 1) - previous);
                                        }
                                        previous = expanded[i];
                                    }
                                    chars = expanded;
                                }
                                // Rotates left by rotation places: length 5 and rotation 2 turn
                                // abcde into cdeab.
                                if (rotation > 0) {
                                    char[] copy = new char[length];
                                    System.arraycopy(chars, 0, copy, 0, length);
                                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                                }
                                if (reverse) {
                                    char[] reversed = new char[length];
                                    for (int i = 0; i < length; i++) {
                                        reversed[i] = chars[length - i - 1];
                                    }
                                    chars = reversed;
                                }
                                // Applied last, after any reversal; char subtraction wraps around
                                // below zero.
                                if (shift > 0) {
                                    for (int i = 0; i < length; i++) {
                                        chars[i] -= shift;
                                    }
                                }
                                return new String(chars);
                            }
                        });
            }
        });
    }

    /**
     * Collects the keys whose stored expiry time has passed.
     * @param cachedValues KV store to process
     * @return Keys that have expired
     */
    private static List<String> expiredKeys(Map<String, String> cachedValues) {
        // Unlike loadAll, this pass checks every loaded entry, not only the packages the query
        // reports.
        List<String> expired = new ArrayList<>();
        for (String key : cachedValues.keySet()) {
            try {
                JSONObject cachedVal = new JSONObject(cachedValues.get(key));
                // Reads the same field store writes the expiry into; optLong gives 0 when it is
                // missing, so such an entry counts as expired.
                if (System.currentTimeMillis() > cachedVal.optLong(decodeString(9, '\u41d9', 59).intern())) {
                    expired.add(key);
                }
            } catch (JSONException e) {
                // Unparseable entries are logged and not added, so loadAll's expiry pass leaves
                // them in the store.
                LogUtils.LogError(decodeString(24, '\0', 75).intern(),
                        new StringBuilder().append(decodeString(50, '\u50b1', 138).intern()).append(e.getLocalizedMessage()).toString());
            }
        }
        return expired;
    }

    /**
     * Updates the cached value associated with {@param packageName} with {@param timestamp}.
     * @param packageName Package name associated with value
     * @param timestamp Value to set
     */
    public final void setTimestamp(final String packageName, final long timestamp) {
        // Same key buildKey would produce for this package.
        final String key =
                new StringBuilder().append(decodeString(19, '\0', 188).intern()).append(packageName).toString();
        valueStore.getStringAsync(key, new KeevaStore.StringCallback() {
            @Override
            public final void onStringLoaded(String value) {
                // A missing entry is ignored; no new entry is created.
                if (value != null) {
                    try {
                        JSONObject json
                                = new JSONObject(value);
                        // Overwrites one field with timestamp and drops another, then writes back
                        // asynchronously; on a JSON error nothing is written.
                        json.put(decodeChunks(new int[] { -870728244, 1276550775 }
                                , 3).intern(), timestamp);
                        json.remove(decodeChunks(new int[] { -651968991, 391395108 }
                                , 4).intern());
                        valueStore.putStringAsync(key, json.toString());
                    } catch (JSONException ignored) {
                    }
                }
            }
            // Each pair of ints yields four chars, the high and low 16 bits of each, passed
            // through the block cipher with its last argument false; chunks.length must be even.
            // Example: two ints give four chars and streamLen 3 keeps the first three.
            private final String decodeChunks(final int[] chunks, int streamLen) {
                final char[] word = new char[4];
                final char[] message = new char[chunks.length << 1];
                int dex = 0;
                // Cloned per call so any change the cipher step makes to key stays out of
                // keyTable.
                final int[] key = (int[])keyTable.clone();
                while (dex < chunks.length) {
                    word[0] = (char)(chunks[dex] >> 16);
                    word[1] = (char)chunks[dex];
                    word[2] = (char)(chunks[dex + 1] >> 16);
                    word[3] = (char)chunks[dex + 1];
                    BlockCipher.processBlock(word, key, false);
                    message[dex * 2] = word[0];
                    message[(dex * 2) + 1] = word[1];
                    message[(dex * 2) + 2] = word[2];
                    message[(dex * 2) + 3] = word[3];
                    dex += 2;
                }
                return new String(message, 0, streamLen);
            }

            private int[] keyTable = {};
        });
    }

    /**
     * Builds the store key for {@param packageName}.
     * @param packageName from which app
     * @return Key def
     */
    public static String buildKey(String packageName) {
        // loadAll strips package names back out by this prefix's length, so both places must use
        // the same prefix.
        return new StringBuilder().append(decodeString(19, '\0', 188).intern()).append(packageName).toString();
    }

    private static long decodeKey;
    // Decodes an obfuscated string from the decode table
    static String decodeString(int strDex, char key, int tableOffset) {
        char[] quoteChars = new char[strDex];
        for (int i = 0; i < strDex; i++) {
            quoteChars[i] = (char)(decodeTable[tableOffset + i] ^ i * CacheManager.decodeKey ^ key);
        }
        return new java.lang.String(quoteChars);
    }
    private static char[] decodeTable;
    /**
     * Sets the table and the multiplier together; the static block runs this once at class load,
     * before any decodeString call.
     */
    static void initDecodeTable() {
        decodeTable = new char[]{};
        decodeKey = 1475786288017664816L;
    }
    /** Async load callback */
    public interface LoadCallback {
        /**
         * Maps each reported package name to its parsed, rebased value; packages whose value
         * failed to parse are absent.
         */
        void onLoaded(Map<String, JSONObject> values);
    }

    static
    {
        initDecodeTable();
    }
}
