/*
 * Starts the attribution flow on the main looper with one immediate fetch and schedules a
 * SingularAttribution$3 retry for five seconds later.
 */
package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.SafeRunnable;

final class SingularAttribution$5 extends SafeRunnable {

    private ResultListener callback;
    private SingularAttribution attribution;

    SingularAttribution$5(SingularAttribution owner, ResultListener listener) {
        attribution = owner;
        callback = listener;
    }

    @Override
    public void safeRun() {
        // The result is ignored here because a false return is handled by the delayed retry.
        attribution.fetchAttribution(callback);
        new Handler(Looper.getMainLooper()).postDelayed(new SingularAttribution$3(attribution, callback), 5000);
    }
}
