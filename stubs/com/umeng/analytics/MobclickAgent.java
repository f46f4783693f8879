// Stand-in for Umeng analytics (nothing is sent anywhere): every call is recorded in CALLS, in order,
// as "method:arg[:arg]" (a Context as its class's simple name), so tests can read what was reported.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private MobclickAgent() {
    }

    private static void record(String method, Object... args) {
        StringBuilder sb = new StringBuilder(method);
        for (Object arg : args) {
            sb.append(':').append(arg instanceof Context ? arg.getClass().getSimpleName() : arg);
        }
        CALLS.add(sb.toString());
    }

    public static void setDebugMode(boolean debug) {
        record("setDebugMode", debug);
    }

    public static void openActivityDurationTrack(boolean track) {
        record("openActivityDurationTrack", track);
    }

    public static void onResume(Context context) {
        record("onResume", context);
    }

    public static void onPause(Context context) {
        record("onPause", context);
    }

    public static void onPageStart(String page) {
        record("onPageStart", page);
    }

    public static void onPageEnd(String page) {
        record("onPageEnd", page);
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent", eventId, label);
    }
}
