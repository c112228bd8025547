/*
 * Activity lifecycle callbacks, plus events for the app leaving the foreground and returning to
 * it.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.Application;

public interface AppStateListener extends Application.ActivityLifecycleCallbacks {

    void onAppSentToBackground(Activity activity);

    void onAppReturnedToForeground(Activity activity);
}
