// Stand-in for the social share SDK's platform list (no share SDK here): each platform is the
// app the plain share hands the content to.
package com.social.share;

public enum SharePlatform {
    WECHAT("微信好友", "com.tencent.mm"),
    WECHAT_MOMENTS("微信朋友圈", "com.tencent.mm"),
    QQ("QQ", "com.tencent.mobileqq"),
    SINA_WEIBO("新浪微博", "com.sina.weibo");

    public final String label;
    public final String packageName;

    SharePlatform(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }
}
