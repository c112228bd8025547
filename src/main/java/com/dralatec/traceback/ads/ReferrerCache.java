/*
 * Stores an install referrer taken from an Intent extra in shared preferences and later hands it
 * to a ResultListener on a background thread. saveReferrer writes the extra only when nothing is
 * stored yet. load reads the stored value on the caller's thread and posts a ReferrerTask. That
 * task reports the raw referrer plus its parsed key/value pairs, then writes null to a preference
 * entry. Every preference key, separator and log text comes from decode or decodeString. The
 * static counter and round fields are shared, unsynchronized state that almost every call updates.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.util.HashMap;
import java.util.Map;

public final class ReferrerCache implements AttributionLoader {

    /**
     * Always assigned as (other field + constant) % 128, so both stay within 0..127 after the
     * first update; decode and safeRun branch on the parity of such sums.
     */
    static int counter = 1;
    static int round;
    private static char[] table;

    static {
        table = new char[]{};
    }

    /**
     * Builds a string from params[1] chars of table starting at params[0]. If text is non-null,
     * each char becomes twice the table char, plus one when the matching byte is 1, minus the
     * previous output char. It can then be rotated, reversed, and lowered by params[2]. Example:
     * table chars 60 and 100 with bytes 1 and 0 give 121, then 200 - 121 = 79.
     */
    static String decode(boolean reverse, String text, int[] params) {
        try {
            Object source = text;
            if (text != null) {
                int m = counter + 109;
                round = m % 128;
                source = text.getBytes("");
                m = counter + 117;
                round = m % 128;
            }
            byte[] bytes = (byte[]) source;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] base = new char[length];
            System.arraycopy(table, offset, base, 0, length);
            char[] chars;
            if (bytes == null) {
                chars = base;
            } else {
                chars = new char[length];
                char previous = '\0';
                for (int index = 0; index < length; index++) {
                    // Only a byte exactly equal to 1 adds the extra one; any other byte value
                    // counts as zero.
                    if (bytes[index] == 1) {
                        chars[index] = (char) ((base[index] << 1) + 1 - previous);
                    } else {
                        chars[index] = (char) ((base[index] << 1) - previous);
                        int m = counter + 75;
                        round = m % 128;
                    }
                    previous = chars[index];
                }
            }
            // In the odd branch the first rotation chars move to the end: "abcde" with rotation 2
            // gives split 3 and yields "cdeab".
            if (rotation > 0) {
                int m = round + 35;
                counter = m % 128;
                if (m % 2 == 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 1, length);
                    int split = length >> rotation;
                    System.arraycopy(copy, 1, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 1, split);
                } else {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
            }
            char[] result;
            // In the branch where m is even, the order is reversed by reading chars from the end,
            // so "abc" becomes "cba".
            if (reverse) {
                result = new char[length];
                int index = 0;
                while (index < length) {
                    int m = counter + 111;
                    round = m % 128;
                    if (m % 2 != 0) {
                        result[index] = chars[length * index >>> 0];
                        index += 120;
                    } else {
                        result[index] = chars[length - index - 1];
                        index++;
                    }
                }
            } else {
                result = chars;
            }
            // Char arithmetic wraps modulo 65536, so subtracting params[2] from a small char
            // yields a high code point instead of failing.
            if (shift > 0) {
                for (int index = 0; index < length; index++) {
                    int m = round + 121;
                    counter = m % 128;
                    result[index] -= params[2];
                }
            }
            return new String(result);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is unchecked because of erasure, so a checked exception escapes without a
     * throws clause; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * String.split treats the separators as regular expressions. A later duplicate key overwrites
     * an earlier one. A pair without the inner separator has no parts[1], so the index error is
     * caught, logged with the pair text, and that pair is skipped. A null text throws before the
     * loop.
     */
    static Map<String, String> parseParams(String text) {
        Map<String, String> params = new HashMap<>();
        String[] pairs = text.split(decode(true, "", new int[]{}).intern());
        int length = pairs.length;
        int i = round + 85;
        counter = i % 128;
        int index = 0;
        while (index < length) {
            String pair = pairs[index];
            try {
                String[] parts = pair.split(decode(true, "", new int[]{}).intern());
                params.put(parts[0], parts[1]);
            } catch (Exception exception) {
                LogUtils.LogError(decode(false, "", new int[]{}).intern(),
                        new StringBuilder().append(decode(true, "", new int[]{}).intern()).append(pair).toString(), exception);
            }
            index++;
            int j = round + 9;
            counter = j % 128;
        }
        int k = counter + 63;
        round = k % 128;
        return params;
    }

    /**
     * A null intent does nothing. The write uses apply, so it is queued asynchronously. Any
     * Throwable is logged twice and never propagates to the caller.
     */
    public static void saveReferrer(Context context, Intent intent) {
        if (intent != null) {
            int i = round + 41;
            counter = i % 128;
            try {
                // a referrer that is already stored is kept
                String stored = AdIdUtils.getPreferences(context)
                        .getString(decode(false, "", new int[]{}).intern(), null);
                if (stored != null) {
                    int j = round + 125;
                    counter = j % 128;
                    return;
                }
                String referrer = intent.getStringExtra(decode(false, "", new int[]{}).intern());
                // A missing extra leaves preferences untouched, so a later call can still store
                // one.
                if (referrer == null) {
                    return;
                }
                AdIdUtils.getPreferences(context).edit()
                        .putString(decode(false, "", new int[]{}).intern(), referrer).apply();
                int k = counter + 67;
                round = k % 128;
            } catch (Throwable throwable) {
                LogUtils.LogError(decode(false, "", new int[]{}).intern(),
                        decode(true, "", new int[]{}).intern());
                LogUtils.LogError(decode(false, "", new int[]{}).intern(),
                        decode(false, "", new int[]{}).intern(), throwable);
            }
        }
    }

    @Override
    public final void load(Context context, ResultListener listener) {
        // The stored value may be null; the task is still posted, but it calls the listener only
        // for a non-null referrer.
        String referrer = AdIdUtils.getPreferences(context)
                .getString(decode(false, "", new int[]{}).intern(), null);
        ThreadHelper.postToBackground(new ReferrerTask(referrer, listener, context));
        int i = counter + 65;
        round = i % 128;
    }

    /**
     * Holds a snapshot of the referrer taken when load ran, so later preference changes do not
     * affect the report.
     */
    private static final class ReferrerTask extends SafeRunnable {
        private static int taskRound;
        private static int taskCounter = 1;
        private static char[] taskTable = {};
        private final String referrer;
        private final ResultListener listener;
        private final Context context;

        ReferrerTask(String referrer, ResultListener listener, Context context) {
            this.referrer = referrer;
            this.listener = listener;
            this.context = context;
        }

        @Override
        public final void safeRun() {
            int i = taskRound + 85;
            taskCounter = i % 128;
            if (referrer != null) {
                // The raw referrer goes in first, so a parsed pair that decodes to the same key
                // replaces it.
                Map<String, String> params = new HashMap<>();
                params.put(decodeString(false, "", new int[]{}).intern(), referrer);
                params.putAll(parseParams(referrer));
                // The third listener argument is always null here.
                listener.onResult(decodeString(true, null, new int[]{}).intern(), params, null);

                // the stored referrer is reported only once
                int j = ReferrerCache.counter + 33;
                ReferrerCache.round = j % 128;
                SharedPreferences.Editor editor = AdIdUtils.getPreferences(context).edit();
                String key;
                if (j % 2 != 0) {
                    key = ReferrerCache.decode(true, "", new int[]{});
                } else {
                    key = ReferrerCache.decode(false, "", new int[]{});
                }
                // On Android, putting a null string removes that entry, which is how the reported
                // value is dropped.
                editor.putString(key.intern(), null).apply();

                int k = taskCounter + 125;
                taskRound = k % 128;
            }
            int m = taskCounter + 23;
            taskRound = m % 128;
            if (m % 2 != 0) {
                ((ReferrerTask) null).superHashCode();
            }
        }

        /**
         * Uses the same scheme as decode but reads taskTable and updates taskRound/taskCounter.
         * ISO-8859-1 maps each char below 256 to one byte, keeping bytes aligned with table
         * positions. The rotation here always moves the first rotation chars to the end.
         */
        private static String decodeString(boolean reverse, String text, int[] params) {
            try {
                Object source = text;
                if (text != null) {
                    source = text.getBytes("ISO-8859-1");
                }
                byte[] bytes = (byte[]) source;
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] base = new char[length];
                System.arraycopy(taskTable, offset, base, 0, length);
                char[] chars;
                if (bytes != null) {
                    chars = new char[length];
                    char previous = '\0';
                    for (int index = 0; index < length; index++) {
                        int m = taskRound + 55;
                        taskCounter = m % 128;
                        if (bytes[index] == 1) {
                            chars[index] = (char) ((base[index] << 1) + 1 - previous);
                        } else {
                            chars[index] = (char) ((base[index] << 1) - previous);
                        }
                        previous = chars[index];
                    }
                } else {
                    chars = base;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                    int m = taskRound + 3;
                    taskCounter = m % 128;
                }
                char[] result;
                if (reverse) {
                    result = new char[length];
                    int index = 0;
                    while (index < length) {
                        int m = taskCounter + 51;
                        taskRound = m % 128;
                        if (m % 2 == 0) {
                            result[index] = chars[length - index - 1];
                            index++;
                        } else {
                            result[index] = chars[length * index - 1];
                            index += 65;
                        }
                    }
                } else {
                    result = chars;
                }
                if (shift > 0) {
                    int index = 0;
                    while (index < length) {
                        int m = taskRound + 71;
                        taskCounter = m % 128;
                        if (m % 2 == 0) {
                            result[index] <<= params[5];
                            index += 118;
                        } else {
                            result[index] -= params[2];
                            index++;
                        }
                    }
                }
                return new String(result);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }
}
