/*
 * Gets install attribution from the Adjust SDK for a ResultListener. load stores a retry task and
 * posts an AttributionTask to the main looper. checkAttribution asks Adjust for the attribution;
 * while there is none, it reposts the retry task on the tracker's main-thread handler every 5
 * seconds for as long as retryEnabled is true. Once attribution is present, it is passed to an
 * AttributionReporter on the main thread, and the handler and retry task are cleared.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.dralatec.traceback.LogUtils;
import com.dralatec.traceback.SafeRunnable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class AdjustTracker implements AttributionLoader {
    /**
     * Read under the AdjustTracker class lock before each repost; setting it to false stops the
     * 5-second cycle.
     */
    boolean retryEnabled = true;
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable retryTask;

    static String getAdid() {
        // Any Throwable, errors included, is logged and turned into null.
        try {
            return Adjust.getAdid() ;
        } catch (Throwable th) {
            LogUtils.LogError(decodeString((byte) 118, -81, (short) 6, 1801362608, -1427878093).intern(),
                    decodeString((byte) -50, -79, (short) -65, 1801362629, -1427878107).intern(), th);
            return null;
        }
    }

    @Override
    public final void load(final Context context, final ResultListener listener) {
        // Assigned before the first post, so a retry scheduled by the first check already has a
        // task. Each load replaces the task, which ties later retries to the newest listener.
        this.retryTask = new SafeRunnable() {
            @Override
            public final void safeRun() {
                checkAttribution(AdjustTracker.this, listener);
            }
        };
        new Handler(Looper.getMainLooper()).post(new AttributionTask(this, listener));
    }

    /**
     * Reads only fields declared on the object's own class, not inherited ones; each non-null
     * String value is stored under its field name.
     */
    static Map<String, String> collectStringFields(Object obj) {
        Map<String, String> map = new HashMap<>();
        for (Field field : obj.getClass().getDeclaredFields()) {
            try {
                if (field.get(obj) != null) {
                    map.put(field.getName(), (String) field.get(obj));
                }
            } catch (Exception e) {
                // skip inaccessible and non-string fields
            }
        }
        return map;
    }

    // Reports the attribution once Adjust has it, otherwise retries every 5 seconds.
    static void checkAttribution(AdjustTracker tracker, ResultListener listener) {
        try {
            AdjustAttribution attribution = Adjust.getDefaultInstance().getAttribution();
            // When there is no attribution yet and retryEnabled is true, the 5-second repost runs
            // checkAttribution again on the main looper.
            if (attribution == null) {
                synchronized (AdjustTracker.class) {
                    if (tracker.retryEnabled) {
                        tracker.handler.postDelayed(tracker.retryTask, 5000L);
                    }
                }
                return;
            }
            if (attribution != null) {
                ThreadHelper.runOnMainThread(new AttributionReporter(listener, attribution));
            }
            // After a report, this tracker posts no further retry, since both the handler and the
            // task are gone.
            tracker.handler = null;
            tracker.retryTask = null;
        } catch (Throwable th) {
            // ignore failures while reading the attribution
        }
    }

    private static int keyOffset = 103;

    private static byte[] byteKeys = new byte[] {};
    private static short[] shortKeys;
    private static int indexBase = -1801362608;
    private static int charBase = 1427878176;

    // Decodes an obfuscated string from the key tables.
    private static String decodeString(byte chk, int offset, short shortKey, int count, int shortKeyOffset) {
        StringBuilder sb = new StringBuilder();
        int length = offset + keyOffset;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (byteKeys != null) {
                length = (byte) (byteKeys[indexBase + count] + keyOffset);
            } else {
                length = (short) (shortKeys[indexBase + count] + keyOffset);
            }
        }

        if (length > 0) {
            int index = count + length - 2 + indexBase + (lengthFromTable ? 1 : 0);
            char letter = (char) (shortKeyOffset + charBase);
            sb.append(letter);

            for (int n = 1; n < length; n++) {
                short delta;
                if (byteKeys != null) {
                    delta = (byte) (byteKeys[index] + shortKey);
                } else {
                    delta = (short) (shortKeys[index] + shortKey);
                }
                index--;
                letter += delta ^ chk;
                sb.append(letter);
            }
        }

        return sb.toString();
    }
}
