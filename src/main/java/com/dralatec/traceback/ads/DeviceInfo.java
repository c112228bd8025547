package com.dralatec.traceback.ads;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen metrics of the device, taken from the activities the app shows (see {@link ForegroundTracker}).
 */
final class DeviceInfo {

    static final DisplayMetrics screenMetrics = new DisplayMetrics();

    static void putScreenMetrics(Activity activity) {
        synchronized (screenMetrics) {
            screenMetrics.setTo(activity.getResources().getDisplayMetrics());
        }
    }
}
