// Stand-in for the social share SDK (no share SDK here): a plain share. share() hands the content
// to the chosen platform's app through the system's ACTION_SEND and reports to its listener:
// onFailed when there is nothing to share or the platform's app is not installed, onStart once
// the app is opened.
package com.social.share;

import android.content.Context;
import android.content.Intent;

public final class SocialShare {
    private static Context appContext;

    private SocialShare() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void share(SharePlatform platform, String title, String text, String url,
                             ShareActionListener listener) {
        StringBuilder content = new StringBuilder();
        if (text != null) content.append(text);
        if (url != null) content.append(content.length() > 0 ? " " : "").append(url);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(platform.packageName)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, content.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (appContext == null || content.length() == 0
                || intent.resolveActivity(appContext.getPackageManager()) == null) {
            listener.onFailed();
            return;
        }
        listener.onStart();
        appContext.startActivity(intent);
    }
}
