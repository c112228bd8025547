package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

final class ClockSync {
    private int processId;
    private CacheManager storage;
    private Boolean syncFlag = null;
    private long syncWallTime;
    private long syncElapsedTime;
    private long elapsedClockOffset;
    private long wallClockOffset;

    ClockSync(Context context, int processId) {

        this.storage = new CacheManager(context);
        this.processId = processId;

        SyncManager.getInstance().addTask(new Task() {
            private static char gridKey = '\u0005';
            private static char[] gridChars = {};

            @Override
            public void execute() {
                JsonSettings setting = SyncManager.getInstance().getCache();
                long serverTime = setting.getRetryInterval();

                if (serverTime != 0) {
                    syncFlag = true;
                } else {
                    syncFlag = false;
                    serverTime = setting.getCacheDuration();
                    Logger.logError(decodeGridString("", 28, (byte) 70).intern(), decodeGridString("", 33, (byte) 6).intern(), null, false);
                }
                syncElapsedTime = setting.getLastSyncTime();
                syncWallTime = setting.getCacheDuration();
                elapsedClockOffset = serverTime - syncElapsedTime;
                wallClockOffset = serverTime - syncWallTime;
            }

            // Decodes character pairs through the substitution grid; an odd last character is only shifted
            private static String decodeGridString(String encoded, int length, byte shift) {
                char[] chars = encoded != null ? encoded.toCharArray() : null;
                char[] grid = gridChars;
                char key = gridKey;
                char[] decoded = new char[length];
                if (length % 2 != 0) {
                    length--;
                    decoded[length] = (char) (chars[length] - shift);
                }
                if (length > 1) {
                    for (int i = 0; i < length; i += 2) {
                        char first = chars[i];
                        char second = chars[i + 1];
                        if (first != second) {
                            int firstRow = IntMath.divide(first, key);
                            int firstColumn = IntMath.remainder(first, key);
                            int secondRow = IntMath.divide(second, key);
                            int secondColumn = IntMath.remainder(second, key);
                            if (firstColumn == secondColumn) {
                                int nextFirstRow = IntMath.previousIndex(firstRow, key);
                                int nextSecondRow = IntMath.previousIndex(secondRow, key);
                                int firstIndex = IntMath.multiplyAdd(nextFirstRow, firstColumn, key);
                                int secondIndex = IntMath.multiplyAdd(nextSecondRow, secondColumn, key);
                                decoded[i] = grid[firstIndex];
                                decoded[i + 1] = grid[secondIndex];
                            } else if (firstRow == secondRow) {
                                int nextFirstColumn = IntMath.previousIndex(firstColumn, key);
                                int nextSecondColumn = IntMath.previousIndex(secondColumn, key);
                                int firstIndex = IntMath.multiplyAdd(firstRow, nextFirstColumn, key);
                                int secondIndex = IntMath.multiplyAdd(secondRow, nextSecondColumn, key);
                                decoded[i] = grid[firstIndex];
                                decoded[i + 1] = grid[secondIndex];
                            } else {
                                int firstIndex = IntMath.multiplyAdd(firstRow, secondColumn, key);
                                int secondIndex = IntMath.multiplyAdd(secondRow, firstColumn, key);
                                decoded[i] = grid[firstIndex];
                                decoded[i + 1] = grid[secondIndex];
                            }
                        } else {
                            decoded[i] = (char) (first - shift);
                            decoded[i + 1] = (char) (second - shift);
                        }
                    }
                }
                return new String(decoded);
            }
        });
    }

    private static char[] encodedChars = {};

    private static long decodeKey = 9217056883634602757L;

    // Stamps an event with what mergeServerTime reads: this process's id and both clocks' readings
    final void stamp(JSONObject object, long now) throws JSONException {
        object.put(decodeString(3, '\ue8c9', 53).intern(), processId);
        object.put(decodeString(3, (char) 0, 61).intern(), now);
        object.put(decodeString(2, (char) 0, 56).intern(), SystemClock.elapsedRealtime());
    }

    // Applies the recorded time offsets to the object's timestamps; false if already applied or not yet synced
    final boolean mergeServerTime(JSONObject object) {
        if (object.has(decodeString(3, (char) 0, 58).intern()) || object.has(decodeString(3, (char) 0, 64).intern())) {
            return false;
        }

        if (this.syncFlag == null) return false;

        try {
            final int eventProcessId = object.optInt(decodeString(3, '\ue8c9', 53).intern(), 1);
            final long clockDrift = Math.abs(this.syncWallTime - this.syncElapsedTime - (object.optLong(decodeString(3, (char) 0, 61).intern()) - object.optLong(decodeString(2, (char) 0, 56).intern())));
            long timestamp;

            boolean useElapsedClock;

            if (eventProcessId == processId || clockDrift <= 10) useElapsedClock = true;
            else useElapsedClock = false;

            if (!useElapsedClock) {
                timestamp = object.optLong(decodeString(3, (char) 0, 61).intern()) + wallClockOffset;
                object.put(decodeString(3, (char) 0, 64).intern(), wallClockOffset);
            } else {
                timestamp = object.optLong(decodeString(2, (char) 0, 56).intern()) + elapsedClockOffset;
                object.put(decodeString(3, (char) 0, 58).intern(), elapsedClockOffset);
            }

            object.put(EncodedStrings.timeKey, timestamp);
            if (!syncFlag) object.put(decodeString(3, (char) 0, 67).intern(), false);

            if (object.has(decodeString(3, (char) 0, 70).intern())) {
                try {
                    object.put(decodeString(3, (char) 0, 70).intern(), (useElapsedClock ? object.optLong(decodeString(3, (char) 0, 73).intern()) + elapsedClockOffset : object.optLong(decodeString(3, (char) 0, 70).intern()) + wallClockOffset));
                } catch (JSONException ignored) {
                }
            }

            Long adjustedTime = null;
            try {
                JSONObject ad = object.optJSONObject(decodeString(9, (char) 0, 76).intern());
                if (ad != null) {
                    if (!useElapsedClock) {
                        final long timeEnd = ad.optLong(decodeString(1, '\u9496', 86).intern());
                        if (timeEnd > 0) {
                            adjustedTime = timeEnd + this.wallClockOffset;
                        }
                    } else {
                        long ms = ad.optLong(decodeString(1, (char) 0, 85).intern());
                        if (ms > 0) {
                            adjustedTime = ms + this.elapsedClockOffset;
                        }
                    }

                    if (adjustedTime != null) {
                        ad.put(decodeString(1, '\u9496', 86).intern(), adjustedTime);
                    }
                }
            } catch (JSONException ignore) {
            }

            if (object.has(EncodedStrings.storeFlagKey)) {
                String tag = object.optString(EncodedStrings.storeIdKey);
                storage.setTimestamp(tag, timestamp);
                object.remove(EncodedStrings.storeFlagKey);
            }

            return true;
        } catch (JSONException e) {
            return true;
        } catch (Exception e) {
            Logger.logError(decodeString(28, (char) 19314, 0).intern(), decodeString(25, '\0', 28).intern(), e, false);
            return false;
        }
    }

    // Decodes a string from the character table, keyed by position and the given character
    private static String decodeString(int len, char xor, int offset) {
        char[] chars = new char[len];
        for (int i = 0; i < len; ++i) {
            chars[i] = (char) ((encodedChars[offset + i] ^ i * decodeKey) ^ xor);
        }

        return new String(chars);
    }
}
