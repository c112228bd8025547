/*
 * Loads stored attribution parameters and passes them to a ResultDispatchTask on the main thread,
 * but only once the conversion listener hook is in place and no result has been delivered yet. If
 * the load throws a RuntimeException, the task reposts itself to try again.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;

import com.dralatec.traceback.SafeRunnable;

import java.util.Map;

final class DelayedStartTask extends SafeRunnable {
    private AppsFlyerAttribution owner;

    private Context context;
    private ResultListener callback;

    DelayedStartTask(AppsFlyerAttribution owner, Context context, ResultListener callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {

        // Both flags live on the owner: RegisterListenerTask sets listenerReady and
        // ResultDispatchTask sets registered, so a reposted run stops as soon as a result has gone
        // out.
        if (owner.listenerReady && !owner.registered) {
            try {
                owner.retryCount++;
                Map<String, String> params = AppsFlyerAttribution.loadStoredParams(context);
                ThreadHelper.runOnMainThread(
                        new ResultDispatchTask(owner, callback, params, context));
            } catch (Exception e) {
                // retryCount is raised before each attempt, so reposting stops once it reaches 20.
                // Other exception types are dropped without a retry.
                if (e instanceof RuntimeException && owner.retryCount < 20) {
                    new Handler().postDelayed(this, 5000);
                }
            }
        }

    }
}
