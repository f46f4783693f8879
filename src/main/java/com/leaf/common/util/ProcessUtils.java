/*
 * Decides whether the calling process is the app's main one by finding its pid among the running
 * processes and comparing that entry's name with the application's process name.
 */
package com.leaf.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Process helpers.
 */
public class ProcessUtils {

    /**
     * True when this process is the application's main process.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // No running-process list means the answer is false.
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                // The main process runs under the application's process name, so another process
                // of the app fails this match.
                return process.processName.equals(context.getApplicationInfo().processName);
            }
        }
        // A pid missing from the list also gives false.
        return false;
    }
}
