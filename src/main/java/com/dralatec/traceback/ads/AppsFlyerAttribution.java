/*
 * Loads install attribution through the AppsFlyer SDK. load queues a listener registration on the
 * main thread at once and a delayed start 5000 ms later, and both get this instance and the
 * caller's listener. Stored attribution is read either from the AppsFlyer referrer string, parsed
 * into ordered key-value pairs, or from a JSON string in private shared preferences.
 * ConversionForwarder receives SDK callbacks, sends install data to the ResultListener on the main
 * thread, and passes every callback on to a wrapped listener.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.dralatec.traceback.LogUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppsFlyerAttribution implements AttributionLoader {

    /**
     * These are package-visible so the tasks posted by load, which receive this instance, can
     * reach them; no method in this class reads them.
     */
    boolean registered = false;

    boolean listenerReady = false;

    int retryCount = 0;

    ReflectionHolder reflector = new ReflectionHolder();

    /**
     * If getAppsFlyerUid returns null, JSONObject.put removes the key, so the parameter is absent
     * rather than null.
     */
    public static void putAppsFlyerUid(Context context, JSONObject params) {
        try {
            params.put(decodeString(0, '\0', 3).intern(),
                    getAppsFlyerUid(context));
        } catch (JSONException e) {
            LogUtils.LogError(decodeString(3, '\ua78a', 25).intern(),
                    decodeString(28, '\0', 27).intern(), e);
        }
    }

    /**
     * Any Throwable from the SDK, including a linkage error when its classes are absent at
     * runtime, is logged and null is returned.
     */
    static String getAppsFlyerUid(Context context) {
        String uid = null;
        try {
            uid = AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        } catch (Throwable e) {
            Logger.logWithData(decodeString(3, '\ua78a', 25).intern(),
                    decodeString(55, '\u83bc', 27).intern(),
                    decodeString(82, '\0', 9).intern(),
                    e, null);
        }
        return uid;
    }

    /**
     * The referrer is split on a one-char separator, and each piece is split at the first one-char
     * marker. The key is the text before the marker, or the whole piece when the marker is missing
     * or at index 0. A LinkedHashMap keeps first-seen order, and for a repeated key the later
     * value wins. A piece with nothing after the marker maps to null.
     */
    private static Map<String, String> parseReferrer(Context context, String referrer) {
        final Map<String, String> afData = new LinkedHashMap<>();
        boolean removeAliasKey = false;
        for (String param : referrer.split(decodeString(127, '\u3de4', 1).intern())) {
            int indexOfEquals = param.indexOf(decodeString(128, '\0', 1).intern());
            String key = (indexOfEquals > 0) ? param.substring(0, indexOfEquals) : param;
            // Three raw keys are renamed, but only when the raw key is not already present. The
            // empty placeholder fixes the insertion position and is overwritten just below.
            if (!afData.containsKey(key)) {
                if (key.equals(decodeString(129, '\u3c18', 1).intern())) {
                    key = decodeString(130, '\ue5c0', 8).intern();
                } else if (key.equals(decodeString(138, '\u516b', 3).intern())) {
                    key = decodeString(141, '\0', 12).intern();
                } else if (key.equals(decodeString(153, '\ue6f1', 6).intern())) {
                    // Seeing the third alias removes, at the end, whatever entry the second rename
                    // produced.
                    removeAliasKey = true;
                    key = decodeString(159, '\ub449', 6).intern();
                }
                afData.put(key, new String());
            }
            String value = null;
            if (indexOfEquals > 0 && param.length() > indexOfEquals + 1) {
                value = param.substring(indexOfEquals + 1);
            }
            afData.put(key, value);
        }

        try {
            // When absent, the install date is added, formatted from firstInstallTime with the
            // decoded pattern in the default locale and time zone.
            if (!afData.containsKey(decodeString(165, '\0', 12).intern())) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                long installedMillis = packageInfo.firstInstallTime;
                SimpleDateFormat dateFormat = new SimpleDateFormat(decodeString(177, '\ucab1', 19).intern());
                afData.put(decodeString(165, '\0', 12).intern(), dateFormat.format(new Date(installedMillis)));
            }
        } catch (Exception ignored) {
            // the install date is left out when the package info can't be read
        }

        // A fixed default value fills this key only when the referrer did not supply it.
        if (!afData.containsKey(decodeString(196, '\0', 9).intern())) {
            afData.put(decodeString(196, '\0', 9).intern(),
                    decodeString(205, '\uf855', 11).intern());
        }
        if (removeAliasKey) {
            afData.remove(decodeString(141, '\0', 12).intern());
        }
        return afData;
    }

    /**
     * Each top-level key except one decoded key is copied with getString. Malformed JSON returns
     * null, not an empty map, so callers must handle both.
     */
    static Map<String, String> parseJsonMap(String json) {
        Map<String, String> result = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator keys = object.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                String[] excludedKeys = {decodeString(216, '\u715a', 8).intern()};
                if (!Arrays.asList(excludedKeys).contains(key)) {
                    result.put(key, object.getString(key));
                }
            }
        } catch (JSONException e) {
            result = null;
        }
        return result;
    }

    @Override
    public final void load(Context context, ResultListener callback) {

        // Both tasks run on the main looper: registration on the next loop pass and the start 5000
        // ms later. load itself returns before either runs.
        new Handler(Looper.getMainLooper()).post(new RegisterListenerTask(this, context, callback));
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedStartTask(this, context, callback), 5000);

    }

    /**
     * The referrer wins when it is non-empty and contains a marker substring; otherwise a JSON
     * string in private prefs is used. A missing or empty stored string throws RuntimeException,
     * so callers must catch it.
     */
    static Map<String, String> loadStoredParams(Context context) throws RuntimeException {
        SharedPreferences prefs = context.getSharedPreferences(
                decodeString(91, '\0', 14).intern(), Context.MODE_PRIVATE);

        String referrer = AppsFlyerProperties.getInstance().getReferrer(context);
        if (referrer != null && referrer.length() > 0 && referrer.contains(decodeString(105, '\0', 9).intern())) {
            return parseReferrer(context, referrer);
        }
        String stored = prefs.getString(
                decodeString(114, '\uc025', 13).intern(), null);
        if (stored == null || stored.length() <= 0) {
            throw new RuntimeException();
        }
        return parseJsonMap(stored);
    }

    final class ConversionForwarder implements AppsFlyerConversionListener {
        private AppsFlyerAttribution owner;

        private Context appContext;
        private AppsFlyerConversionListener forwardListener;
        private ResultListener callback;

        private char[] listenerTable = {};

        ConversionForwarder(Context context,
                            AppsFlyerConversionListener listener,
                            ResultListener callback) {
            owner = AppsFlyerAttribution.this;
            // Only the application context is kept, so the forwarder does not hold on to the
            // caller's context.
            appContext = context.getApplicationContext();
            forwardListener = listener;
            this.callback = callback;
        }

        @Override
        public final void onInstallConversionDataLoaded(Map<String, String> conversionData) {
            // Dispatch is scheduled first, and a Throwable is only logged, so the wrapped listener
            // still receives the data.
            try {
                ThreadHelper.runOnMainThread(new ResultDispatchTask(owner,
                        callback, conversionData, appContext));
            } catch (Throwable e) {
                Logger.logError(decryptString(true, "", new int[]{}).intern(), decryptString(true, null, new int[]{}).intern(), e, false);
            }
            if (forwardListener != null) {
                forwardListener.onInstallConversionDataLoaded(conversionData);
            }
        }

        /**
         * Failures and app-open attribution are only forwarded; the ResultListener is not told
         * about them.
         */
        @Override
        public final void onInstallConversionFailure(String error) {
            if (forwardListener != null) {
                forwardListener.onInstallConversionFailure(error);
            }
        }

        @Override
        public final void onAppOpenAttribution(Map<String, String> conversionData) {
            if (forwardListener != null) {
                forwardListener.onAppOpenAttribution(conversionData);
            }
        }

        @Override
        public final void onAttributionFailure(String error) {
            if (forwardListener != null) {
                forwardListener.onAttributionFailure(error);
            }
        }

        /**
         * Copies length chars from listenerTable at start. With guard bytes, each char becomes
         * twice itself plus the guard bit minus the previous output: {3,5} with guards {1,0} gives
         * 7, then 10-7=3. Next, the first rotateRight chars move to the end ("abcde" with 2 gives
         * "cdeab"), the result is optionally reversed, and indices[2] is subtracted from each
         * char. indices needs four entries.
         */
        private String decryptString(boolean reverse, String encSrc, int[] indices) {
            byte[] guardArr;
            try {
                guardArr = (encSrc == null) ? null : encSrc.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            int start = indices[0];
            int length = indices[1];
            int noiseCount = indices[2];
            int rotateRight = indices[3];
            char[] resultBuf = new char[length];
            System.arraycopy(listenerTable, start, resultBuf, 0, length);
            if (guardArr != null) {
                char[] guardBuf = new char[length];
                char prev = 0;
                for (int i = 0; i < length; i++) {
                    if (guardArr[i] == 1) {
                        guardBuf[i] = (char) ((resultBuf[i] << 1) + 1 - prev);
                    } else {
                        guardBuf[i] = (char) ((resultBuf[i] << 1) - prev);
                    }
                    prev = guardBuf[i];
                }
                resultBuf = guardBuf;
            }
            if (rotateRight > 0) {
                char[] rotBuf = new char[length];
                System.arraycopy(resultBuf, 0, rotBuf, 0, length);
                int rightSideStart = length - rotateRight;
                System.arraycopy(rotBuf, 0, resultBuf, rightSideStart, rotateRight);
                System.arraycopy(rotBuf, rotateRight, resultBuf, 0, rightSideStart);
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int i = 0; i < length; i++) {
                    reversed[i] = resultBuf[length - i - 1];
                }
                resultBuf = reversed;
            }
            if (noiseCount > 0) {
                for (int i = 0; i < length; i++) {
                    resultBuf[i] -= indices[2];
                }
            }
            return new String(resultBuf);
        }
    }

    /**
     * Char idx is encodedTable[start + idx] XOR the low 16 bits of (SECRET * idx ^ seedChar); at
     * idx 0 the product is 0, so the first char is the table entry XOR seedChar. start + length
     * must fit the table.
     */
    static String decodeString(int start, char seedChar, int length) {
        char[] chars = new char[length];
        int idx = 0;
        while (idx < length) {
            long SECRET = -6289597006068288335L;
            long mask = (long)idx;
            char xorChar = (char)(SECRET * mask ^ seedChar);
            chars[idx] = (char) (encodedTable[start + idx] ^ xorChar);
            ++idx;
        }
        return new String(chars);
    }

    private static char[] encodedTable =
            {};
}
