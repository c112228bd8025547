package com.dralatec.traceback.ads;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * {@link ForegroundMonitor} before API 23: the app is in front while its process is among the
 * running processes with foreground importance (getRunningTasks would need GET_TASKS there).
 */
final class ProcessForegroundMonitor extends ForegroundMonitor {

    ProcessForegroundMonitor(Context context, ForegroundTracker tracker) {
        super(context, tracker);
    }

    @Override
    final boolean isAppInFront() {
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(packageName)) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
