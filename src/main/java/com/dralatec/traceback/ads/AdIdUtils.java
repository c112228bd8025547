package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers of the SDK: clock, hashing, task execution, keys and class names, the
 * advertising id, the SDK preferences and the advertiser ids found in ad URLs. The class
 * object also serves as a lock.
 */
final class AdIdUtils {

    private static final String PREFERENCES_NAME = "com.dralatec.traceback";

    // The advertising id last read, for events that need it without waiting.
    private static volatile String advertisingId;

    static long now() {
        return System.currentTimeMillis();
    }

    static long getUptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    // SHA-256 of the UTF-8 text, as lower-case hex.
    static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // Runs the task on the shared thread pool, so that tasks do not wait for each other.
    static void executeTask(AsyncTask<Object, ?, ?> task, Object... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    static String buildKey(String id, String prefix, String category, String extra) {
        return prefix + id + category + extra;
    }

    // The value without the suffix that marks it as a class reference.
    static String toClassName(String value, String suffix) {
        if (value.endsWith(suffix)) {
            return value.substring(0, value.length() - suffix.length());
        }
        return value;
    }

    static String getAdvertisingId() {
        return advertisingId;
    }

    // Reads the Google advertising id through Play services when the app has them; blocks, so
    // not on the main thread. Null when it cannot be read.
    static String getAdvertisingId(Context context) {
        try {
            Object info = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
                    .getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            advertisingId = (String) info.getClass().getMethod("getId").invoke(info);
        } catch (Exception e) {
            advertisingId = null;
        }
        return advertisingId;
    }

    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    // The package of a Google Play link (market://details?id=... or play.google.com/...?id=...).
    static String getPackageName(String url) {
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical() && ("market".equals(uri.getScheme()) || "play.google.com".equals(uri.getHost()))) {
            return uri.getQueryParameter("id");
        }
        return null;
    }

    // The ASIN of an Amazon Appstore link (amzn://apps/android?asin=... or amazon.*/...?asin=...).
    static String getAmazonId(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (uri.isHierarchical() && ("amzn".equals(uri.getScheme()) || (host != null && host.contains("amazon.")))) {
            return uri.getQueryParameter("asin");
        }
        return null;
    }

    // The host of a web link.
    static String getDomain(String url) {
        Uri uri = Uri.parse(url);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return uri.getHost();
        }
        return null;
    }
}
