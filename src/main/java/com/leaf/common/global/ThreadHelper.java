/*
 * Runs work on the main thread: post and postDelayed always queue on the main looper, while
 * runOnMainThread runs inline when the caller is already on it.
 */
package com.leaf.common.global;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code on the main thread through a handler on the main looper.
 */
public class ThreadHelper {

    /**
     * Builds a new Handler on each call; all of them share the main looper's queue.
     */
    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static void post(Runnable runnable) {
        mainHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
