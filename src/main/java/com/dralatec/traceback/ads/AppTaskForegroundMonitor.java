package com.dralatec.traceback.ads;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/**
 * {@link ForegroundMonitor} from API 23: the app is in front while it still has a task and its
 * process has foreground importance.
 */
@TargetApi(Build.VERSION_CODES.M)
final class AppTaskForegroundMonitor extends ForegroundMonitor {

    AppTaskForegroundMonitor(Context context, ForegroundTracker tracker) {
        super(context, tracker);
    }

    @Override
    final boolean isAppInFront() {
        if (activityManager.getAppTasks().isEmpty()) {
            return false;
        }
        ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(state);
        return state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
