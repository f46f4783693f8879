// Stand-in for the share library's WeChat user bean (no share library here).
package com.social.share.wechat.bean;

public class WechatUser {
    public String unionid;
}
