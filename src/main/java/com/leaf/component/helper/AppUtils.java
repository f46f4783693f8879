/*
 * Collects app-level helpers: version tracking in preferences, launching web and view intents,
 * queuing cookie clearing and APK downloads, and building the request header string.
 * isUpdateAvailable and saveVersionCode share the "app_version_code" preference, so a caller must
 * check before saving or the check reports false.
 */
package com.leaf.component.helper;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;

import com.leaf.common.global.SoftCache;
import com.leaf.component.web.view.activity.WebViewActivity;

import java.io.File;

public class AppUtils {

    /**
     * True only when the installed version code is strictly greater than the one last stored by
     * saveVersionCode.
     */
    public static boolean isUpdateAvailable() {
        long savedVersionCode = PrefsHelper.getLong("app_version_code");
        long currentVersionCode = AppHelper.getVersionCode();
        return currentVersionCode > savedVersionCode;
    }

    public static void saveVersionCode() {
        PrefsHelper.putLong("app_version_code", AppHelper.getVersionCode());
    }

    public static void openHomePage(Context c) {
        c.startActivity(new Intent(c, WebViewActivity.class).putExtra("url", "http://default.shop.example/shop/wap/goods/home.html?source=app&device=Android"));
    }

    public static void clearCookie() {
        TaskRunner.submitTask("clear cookie", new ClearCookieTask());
    }

    public static void downloadApk(Context context, String url, String title, String fileName) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setTitle(title);
        // The current millisecond count goes between fileName and ".apk", so repeated downloads
        // with the same base name get distinct files.
        fileName = fileName + System.currentTimeMillis() + ".apk";
        try {
            // This throws when external storage is unavailable; the method then shows a toast and
            // returns before anything is enqueued.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        } catch (Exception e) {
            ToastUtils.showToast("请插入SD卡");
            return;
        }
        long id = dm.enqueue(request);
        File apkFile = null;
        // The path is rebuilt from the same downloads directory and name, so it points at the file
        // the download manager writes.
        File fileStorage = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (fileStorage != null) {
            apkFile = new File(fileStorage, fileName);
        }
        // Each call overwrites the id and path stored for the previous download.
        PrefsHelper.putLong("downloadid", id);
        PrefsHelper.putString("downloaduri", apkFile.getAbsolutePath());
    }

    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }


    public static String buildHeaders(String authToken, boolean asWeb) {
        StringBuilder bufferHeaders = new StringBuilder();
        // The device part is built once and kept in SoftCache under "base_headers", rebuilt only
        // when the cache returns null; screen size comes from the activity on top of
        // ActivityStack.
        String baseHeaders = SoftCache.get("base_headers");
        if (baseHeaders == null) {
            baseHeaders = " platforms/android version/" + AppHelper.getVersionName() +
                    " system/(" + AppHelper.getSystemVersion() + ") device/(" + AppHelper.getDeviceModel()
                    + ") screen/(" + AppHelper.getScreenSize(ActivityStack.peek()) + ")";
            SoftCache.put("base_headers", baseHeaders);
        }
        
        // A non-null token is placed first with no separator before "axd/"; a null token with
        // asWeb true gives "axd/<code> imei/<imei> platforms/android ... native/y".
        if (authToken != null) {
            bufferHeaders.append(authToken);
        }
        bufferHeaders.append("axd/").append(AppHelper.getAppCode()).append(" imei/").append(AppHelper.getImei())
                .append(baseHeaders).append(" native/");
        if (asWeb) {
            bufferHeaders.append('y');
        } else {
            bufferHeaders.append('n');
        }
        return bufferHeaders.toString();
    }


    /**
     * Checks only that the text is non-empty and exactly 11 characters long, not what the
     * characters are.
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.length() == 11;
    }


    public static String identity(String value) {
        return value;
    }

    public static boolean isPhoneNumber(Editable text) {
        return !TextUtils.isEmpty(text) && text.length() == 11;
    }

}
