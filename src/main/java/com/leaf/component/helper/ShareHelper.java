/*
 * Wraps the SocialShare SDK: initShare sets it up for an activity, share opens the platform
 * dialog, and shareTo sends the title, content and url of a ShareInfo straight to one platform.
 */
package com.leaf.component.helper;

import android.support.v4.app.FragmentActivity;

import com.leaf.component.share.ShareCallback;
import com.leaf.component.share.ShareInfo;
import com.leaf.component.ui.dialog.ShareDialog;
import com.social.share.SharePlatform;
import com.social.share.SocialShare;

/**
 * 分享：弹出平台选择框，选中的平台交给分享SDK，SDK回调ShareCallback
 */
public class ShareHelper {

    public static void initShare(FragmentActivity activity) {
        SocialShare.init(activity);
    }

    public static void share(FragmentActivity activity, ShareInfo shareInfo, ShareCallback callback) {
        ShareDialog.show(activity, shareInfo, callback);
    }

    public static void shareTo(SharePlatform platform, ShareInfo shareInfo, ShareCallback callback) {
        // The fields are read as they are, so null values are passed on unchanged.
        SocialShare.share(platform, shareInfo.title, shareInfo.content, shareInfo.url, callback);
    }
}
