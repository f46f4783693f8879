// Stand-in for the share library's WeChat sign-in manager: there is no WeChat app or WeChat server
// here. The WeChat account of this device (named by its ANDROID_ID) approves a sign-in at once; the
// answer, a SendAuth.Resp with a one-time code "<account>.<nonce>", reaches the app through
// WXEntryActivity as WeChat delivers it. getUserInfo turns a code into that account's unionid.
package com.social.share.wechat.manager;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.leaf.common.global.AppContext;
import com.leaf.common.http.HttpResponse;
import com.leaf.component.http.ApiResult;
import com.leaf.component.http.ErrorCodes;
import com.social.share.wechat.bean.WechatUser;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.security.SecureRandom;

public class WechatManager {
    static final String ENTRY = "com.jalsabex.supermarket.wxapi.WXEntryActivity";

    private final SecureRandom random = new SecureRandom();

    public WechatManager() {
    }

    /** Asks WeChat to sign in; false when there is no app context to deliver the answer to. */
    public boolean sendLoginRequest() {
        Context context = AppContext.getAppContext();
        if (context == null) {
            return false;
        }
        String account = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(account)) {
            account = context.getPackageName();
        }
        String code = account + "." + Long.toHexString(random.nextLong());
        Intent answer = new Intent().setClassName(context, ENTRY)
                .putExtra(WXAPIFactory.EXTRA_TYPE, 1)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0)
                .putExtra(WXAPIFactory.EXTRA_CODE, code)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(answer);
        return true;
    }

    /** The WeChat user a sign-in code belongs to; its unionid is derived from the code's account part. */
    public HttpResponse<WechatUser> getUserInfo(String code) throws Exception {
        if (TextUtils.isEmpty(code)) {
            return ApiResult.failure("40029", "invalid code");
        }
        int dot = code.lastIndexOf('.');
        String account = dot > 0 ? code.substring(0, dot) : code;
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(account.getBytes("UTF-8"));
        StringBuilder unionid = new StringBuilder("o");
        for (int i = 0; i < 14; i++) {
            unionid.append(String.format("%02x", digest[i] & 0xff));
        }
        WechatUser user = new WechatUser();
        user.unionid = unionid.toString();
        return new ApiResult<WechatUser>(user, ErrorCodes.SUCCESS, null);
    }
}
