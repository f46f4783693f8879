/*
 * Logs in through WeChat inside request, using up to three network calls. It trades the auth code
 * for a WeChat user, asks userManager whether that unionid needs a phone bind, then either logs in
 * by unionid or diverts to binding. The binding case posts the unionid as a String, which
 * deliverResult recognises by type and turns into a BindPhoneActivity launched for result. A
 * completed login reaches completeLogin.
 */
package com.leaf.app.presenter;

import android.content.Intent;

import com.social.share.wechat.bean.WechatUser;
import com.leaf.app.model.bean.User;
import com.leaf.app.view.activity.BindPhoneActivity;
import com.leaf.common.http.HttpResponse;
import com.leaf.component.callback.CallableApiCallback;

class WechatLoginTask extends CallableApiCallback<User> {

    final LoginPresenter presenter;
    final String authCode;

    WechatLoginTask(LoginPresenter presenter, String authCode) {
        this.presenter = presenter;
        this.authCode = authCode;
    }

    @Override
    public HttpResponse<User> request() throws Exception {
        HttpResponse<WechatUser> response = presenter.wechatManager.getUserInfo(authCode);
        if (response.isSuccess()) {
            String unionid = response.getData().unionid;
            HttpResponse<Boolean> needBindResponse = presenter.userManager.checkNeedTelBind(unionid);
            if (needBindResponse.isSuccess()) {
                Boolean needTelBind = needBindResponse.getData();
                // A null answer counts as needing a bind, so login proceeds only on an explicit
                // false.
                if (needTelBind == null || needTelBind) {
                    postResult(unionid);
                    return null;
                }
                // This is the only path that returns a response, so only it can reach deliver and
                // completeLogin.
                return presenter.userManager.loginWechat(unionid);
            }
            // A failed bind check is reported with its own response, not the WeChat one.
            deliverFailure(needBindResponse);
            return null;
        }
        // Reached when getUserInfo is unsuccessful; the failure is reported with its response.
        deliverFailure(response);
        return null;
    }

    @Override
    public void deliverResult(Object data) {
        if (data instanceof String) {
            String unionId = (String) data;
            // The unionid travels in the "unionid" extra. presenter.requestBindPhone is the
            // request code the bind screen's result comes back under.
            Intent intent = new Intent(presenter.getBaseActivity(), BindPhoneActivity.class);
            intent.putExtra("unionid", unionId);
            presenter.startActivityForResult(intent, presenter.requestBindPhone);
            return;
        }
        // Any payload that is not a String falls through to the base class handling.
        super.deliverResult(data);
    }

    @Override
    public void deliver(HttpResponse<User> response) {
        presenter.completeLogin(response.getData());
    }

}
