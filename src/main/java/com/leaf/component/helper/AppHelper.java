/*
 * Reads version, OS, device, network and screen facts through the application context from
 * AppContext. The version lookups share getPackageInfo, which turns any failure into null so that
 * callers fall back to 0 or an empty string; getVersion is the version name and getAppCode the
 * version code as a string.
 */
package com.leaf.component.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.leaf.common.global.AppContext;

/**
 * App and device facts. None of these methods throws.
 */
public class AppHelper {

    private static PackageInfo getPackageInfo() {
        Context context = AppContext.getAppContext();
        try {
            // Flags 0 asks for the basic package info only, which already holds versionCode and
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * The version sent with every api request.
     */
    public static String getVersion() {
        return getVersionName();
    }

    public static String getAppCode() {
        // The code is 0 when the package info is unreadable, so the result is then "0".
        return String.valueOf(getVersionCode());
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return getSystemVersion();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give false; only a connected active network
        // gives true.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "widthxheight" of the activity's display; empty without an activity.
     */
    public static String getScreenSize(Activity activity) {
        DisplayMetrics metrics = CommonUtils.getDisplayMetrics(activity);
        // E.g. metrics of 1080 by 1920 pixels give "1080x1920".
        return metrics == null ? "" : metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = CommonUtils.getDisplayMetrics(activity);
        // 0 when no metrics are available.
        return metrics == null ? 0 : metrics.widthPixels;
    }

    /**
     * The IMEI, or the device id when the phone id is not readable (no permission, API 29 on).
     */
    public static String getImei() {
        try {
            TelephonyManager manager = (TelephonyManager) AppContext.getAppContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can throw SecurityException without the phone-state permission; the
            // catch below covers that and any other failure.
            String imei = manager.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (Exception e) {
            // not readable: fall back
        }
        return getDeviceId();
    }

    public static String getDeviceId() {
        // ANDROID_ID from secure settings; it can be null.
        return Settings.Secure.getString(AppContext.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
