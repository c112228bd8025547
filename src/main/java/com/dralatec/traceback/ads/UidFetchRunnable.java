/*
 * Finds the user id: the advertising id when AdIdUtils gives a non-empty one, else a random UUID
 * kept in preferences under fallback_uid, so later runs without an advertising id reuse it. It
 * tells impl whether an advertising id was found, then hands the id to the callback through
 * ThreadHelper.runOnMainThread.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dralatec.traceback.SafeRunnable;
import com.dralatec.traceback.UidReadyCallback;

import java.util.UUID;

/**
 * Finds the user id: the advertising id, else an id made once for this installation. The
 * callback gets it on the main thread.
 */
final class UidFetchRunnable extends SafeRunnable {

    static final String KEY_FALLBACK_ID = "fallback_uid";

    private DralatecTracebackImpl impl;
    private Context context;
    private UidReadyCallback callback;

    UidFetchRunnable(DralatecTracebackImpl impl, Context context, UidReadyCallback callback) {
        this.impl = impl;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        String uid = AdIdUtils.getAdvertisingId(context);
        // Advertising counts as enabled exactly when a non-empty advertising id was found.
        impl.setAdvertisingEnabled(!TextUtils.isEmpty(uid));
        if (TextUtils.isEmpty(uid)) {
            SharedPreferences preferences = AdIdUtils.getPreferences(context);
            uid = preferences.getString(KEY_FALLBACK_ID, null);
            // A UUID is made only the first time no advertising id and no stored id exist; apply
            // writes it without waiting.
            if (uid == null) {
                uid = UUID.randomUUID().toString();
                preferences.edit().putString(KEY_FALLBACK_ID, uid).apply();
            }
        }
        // A final copy, so the inner runnable can capture it.
        final String userId = uid;
        ThreadHelper.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                callback.onUidReady(userId);
            }
        });
    }
}
