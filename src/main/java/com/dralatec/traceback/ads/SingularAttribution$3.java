/*
 * Retries the attribution fetch every five seconds while a request is pending and no result has
 * been sent, using the owner's flags and counter as shared state.
 */
package com.dralatec.traceback.ads;

import android.os.Handler;

import com.dralatec.traceback.SafeRunnable;

final class SingularAttribution$3 extends SafeRunnable {

    private SingularAttribution attribution;
    private ResultListener callback;

    SingularAttribution$3(SingularAttribution owner, ResultListener listener) {
        attribution = owner;
        callback = listener;
    }

    @Override
    public void safeRun() {
        if (attribution.attributionRequested && !attribution.attributionSent) {
            try {
                // The counter rises before each attempt, so after the attempt that brings it to 20
                // no further retry is scheduled. A false return is turned into an exception so
                // both kinds of failure take the same retry path.
                attribution.retryCount++;
                if (!attribution.fetchAttribution(callback)) {
                    throw new IllegalStateException();
                }
            } catch (Exception exception) {
                if (exception instanceof RuntimeException) {
                    // Try again in 5 seconds
                    if (attribution.retryCount < 20) {
                        new Handler().postDelayed(this, 5000);
                    }
                }
            }
        }
    }
}
