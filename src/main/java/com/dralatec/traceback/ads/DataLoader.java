/*
 * Posts a JSON object to a URL on a background task and reports the outcome to an EventListener.
 * fetch rejects an empty URL and wraps the JsonHttpClient.postJson call in a Provider. It then
 * hands that Provider to execute, which starts a LoadTask unless stop() has set the stopped flag.
 * The NetworkReceiver is built once per loader and shared with the tasks through getStorage; tasks
 * check its connection and may queue a resume listener on it. Log texts come from the static
 * decode helper, whose table, shift and flags initDecoder sets in the static block.
 */
package com.dralatec.traceback.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dralatec.traceback.LogUtils;

import org.json.JSONObject;

public final class DataLoader {

    /**
     * Decoder mode flags and table, written only by initDecoder; decode checks useBytes first,
     * then useChars.
     */
    private static boolean useBytes;
    private static int charShift;
    private static boolean useChars;
    private static char[] charTable;
    /**
     * Tag for every log call here and in LoadTask, fixed once in the static initializer.
     */
    static final String logTag;
    /**
     * Shared with each LoadTask through getStorage for connection checks and resume listeners.
     */
    private NetworkReceiver storage;
    private Context context;
    /**
     * Once set by stop(), no shown code clears it, so every later execute only logs.
     */
    private boolean stopped = false;

    static {
        // Must run before decode below, because decode reads the table, shift and flags that
        // initDecoder assigns.
        initDecoder();
        logTag = decode(null, null, 127,
                "")
                .intern();
    }

    public DataLoader(Context context) {
        this.context = context.getApplicationContext();
        this.storage = new NetworkReceiver(context.getApplicationContext());
    }

    public final NetworkReceiver getStorage() {
        return storage;
    }

    public final void stop() {
        // Unregisters the receiver before the flag is set, so tasks can't add resume listeners to
        // an active receiver after this.
        storage.unregister();
        stopped = true;
    }

    /**
     * Loads {@code url} with {@code json} in the background and reports to {@code callback}.
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public final void fetch(final String url, final JSONObject json, EventListener callback) {
        // A null or empty URL is logged and dropped without ever calling the callback.
        if (TextUtils.isEmpty(url)) {
            LogUtils.LogError(
                    logTag,
                    decode(null, null, 127,
                    "")
                    .intern());
            return;
        }

        // The Provider defers the post until the task calls provide on its background thread.
        execute(callback, new Provider() {
            @Override
            public EventRecord provide() {
                return JsonHttpClient.postJson(json, url);
            }
        });
    }

    /**
     * Runs the load task until {@link #stop()} stopped the loader, then logs an error.
     */
    final void execute(EventListener callback, final Provider provider) {
        // Checked only when a load starts; a task already running still delivers its result.
        if (!stopped) {
            // The LoadTask gets this loader so a later ResumeCallback can reach the storage and
            // call execute again.
            AdIdUtils.executeTask(new LoadTask(this), callback, provider);
        } else {
            LogUtils.LogError(logTag,
                    decode(null, null, 127,
                    "")
                    .intern());
        }
    }

    // Looks up each code in the char table, last code first.
    private static String decode(String text, int[] codes, int offset, String bytesText) {
        try {
            Object bytesValue = bytesText;
            Object charsValue = text;
            if (bytesText != null) {
                bytesValue = bytesText.getBytes("");
            }
            byte[] bytes = (byte[]) bytesValue;
            if (text != null) {
                charsValue = text.toCharArray();
            }
            char[] chars = (char[]) charsValue;
            char[] table = charTable;
            int shift = charShift;
            if (useBytes) {
                int length = bytes.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    // Reads codes last to first, adding offset for bytes but subtracting it for
                    // ints and chars; for length 3, index 0 reads bytes[2].
                    result[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
                }
                return new String(result);
            }
            if (!useChars) {
                int length = codes.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = (char) (table[codes[length - 1 - index] - offset] - shift);
                }
                return new String(result);
            }
            int length = chars.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = (char) (table[chars[length - 1 - index] - offset] - shift);
            }
            return new String(result);
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    static void initDecoder() {
        charShift = 146;
        charTable = new char[]{};
        useChars = true;
        useBytes = true;
    }

    /**
     * The cast to the erased T is unchecked, so checked exceptions pass through; it never returns,
     * and the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    interface Provider {
        EventRecord provide();
    }
}
