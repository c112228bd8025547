/*
 * Finds, by reflection, the conversion listener that the AppsFlyer singleton currently holds and
 * registers a ConversionForwarder built from it and the result listener. It then sets the owner's
 * listenerReady flag, which DelayedStartTask checks before it loads and dispatches parameters.
 */
package com.dralatec.traceback.ads;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.dralatec.traceback.SafeRunnable;

import java.lang.reflect.Field;

final class RegisterListenerTask extends SafeRunnable {
    private AppsFlyerAttribution owner;

    private Context context;
    private ResultListener callback;

    RegisterListenerTask(AppsFlyerAttribution owner, Context context, ResultListener callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void safeRun() {
        try {
            AppsFlyerConversionListener baseListener;
            FieldFinder finder = owner.reflector.getFinder();
            // The field is located by its declared type on the SDK class rather than by name. The
            // remaining arguments are passed through to FieldFinder unchanged.
            Field field = finder.findFieldByType(
                    AppsFlyerLib.getInstance().getClass(),
                    AppsFlyerConversionListener.class, 0,
                    true, 0, 0, false, 0);
            field.setAccessible(true);
            baseListener = (AppsFlyerConversionListener) field.get(AppsFlyerLib.getInstance());

            // Skipping an existing forwarder keeps a repeated run from wrapping the wrapper, so
            // only one forwarding layer sits in front of the original listener.
            if (!(baseListener instanceof AppsFlyerAttribution.ConversionForwarder)) {
                AppsFlyerAttribution.ConversionForwarder delegate = owner.new ConversionForwarder(context, baseListener, callback);
                AppsFlyerLib.getInstance().registerConversionListener(context, delegate);
            }
            // This is reached only when the lookup and registration succeed. Any Throwable skips
            // it and is logged, which leaves DelayedStartTask waiting without doing anything.
            owner.listenerReady = true;
        } catch (Throwable e) {
            Logger.logWithData(AppsFlyerAttribution.decodeString(3, '\ua78a', 25).intern(),
                    AppsFlyerAttribution.decodeString(224, '\u2787', 28).intern(),
                    AppsFlyerAttribution.decodeString(82, '\0', 9).intern(),
                    e, null);
        }
    }
}
