package com.dralatec.traceback;

import android.util.Log;

/**
 * Logcat output of the SDK. Debug and info lines show only while {@link #logDebug} is set;
 * errors and the Ext lines (meant for the app's developer) always show.
 */
public final class LogUtils {
    public static boolean logDebug = false;

    private LogUtils() {
    }

    public static void LogDebug(String tag, String message) {
        if (logDebug) {
            Log.d(tag, message);
        }
    }

    public static void LogDebug(String tag, String message, Object data) {
        if (logDebug) {
            Log.d(tag, message + ' ' + data);
        }
    }

    public static void LogInfo(String tag, String message) {
        if (logDebug) {
            Log.i(tag, message);
        }
    }

    public static void LogError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void LogError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void ExtLogError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void ExtLogInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
