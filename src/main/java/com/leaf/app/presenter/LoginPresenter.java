/*
 * Drives the login screen. It validates input, hands password and phone-code logins to background
 * tasks, starts WeChat and QQ sign-in through their SDKs, and opens register and forget-password
 * screens for result. Results come back through onActivityResult, keyed by the request codes
 * below. A bind-phone or register result ends in finishLogin, which stores a minimal User in
 * UserManager and returns it to the caller before closing. Unlisted request codes go to the QQ
 * SDK.
 */
package com.leaf.app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.leaf.app.model.bean.User;
import com.leaf.app.model.user.UserManager;
import com.leaf.app.view.activity.ForgetPsdActivity;
import com.leaf.app.view.activity.LoginActivity;
import com.leaf.app.view.activity.RegisterActivity;
import com.leaf.component.base.BasePresenter;
import com.leaf.component.base.PresenterView;
import com.leaf.component.event.WxResponseEvent;
import com.leaf.component.helper.ToastUtils;
import com.social.share.wechat.manager.WechatManager;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import javax.inject.Inject;

/**
 * 功能描述: 登录逻辑
 **/
public class LoginPresenter extends BasePresenter<LoginActivity> {

    @Inject
    UserManager userManager;
    @Inject
    WechatManager wechatManager;

    /**
     * 请求码定义
     */
    private final int requestLogin = 1;
    /**
     * These codes must stay final with literal values, because onActivityResult uses them as case
     * labels. requestBindPhone alone is visible to the rest of the package.
     */
    private final int requestForgetPsd = 2;
    final int requestBindPhone = 3;
    private final int requestRegister = 4;

    /**
     * 来源
     */
    private String fromSource;

    Tencent tencent;
    private QqLoginListener qqListener = new QqLoginListener();

    @Inject
    public LoginPresenter(PresenterView view) {
        super(view);
    }

    @Override
    protected void initArgs(Bundle arguments) {
        fromSource = arguments.getString("from");
    }

    /**
     * 密码登录
     */
    public void loginByPassword(Editable account, Editable passwordText) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast("账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(passwordText)) {
            ToastUtils.showToast("密码不能为空");
            return;
        }
        runApiTaskWithCallback(new PasswordLoginTask(this, account, passwordText));
    }

    /**
     * Only the id is carried forward; finishLogin drops the rest of the server's User.
     */
    void completeLogin(User user) {
        finishLogin(user.id, false);
    }

    /**
     * 完成登录
     */
    private void finishLogin(String idUser, boolean fromRegister) {
        // A fresh User holding just the id becomes UserManager's current user. It is also returned
        // in the "user" extra, with "from_register" beside it; both shown callers pass false.
        User user = new User();
        user.id = idUser;
        userManager.setUser(user);
        Intent intent = new Intent();
        intent.putExtra("user", user);
        intent.putExtra("from_register", fromRegister);
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    //注册页面
    public void goToRegister() {
        startActivityForResult(new Intent(getContext(), RegisterActivity.class), requestRegister);
    }

    //忘记密码页面
    public void goToForgetPsd() {
        startActivityForResult(new Intent(getContext(), ForgetPsdActivity.class), requestForgetPsd);
    }

    /**
     * qq登录
     */
    public void loginQq() {
        // A new Tencent instance is created on every call and kept for logoutQq. login runs only
        // when that instance has no valid session; otherwise nothing happens.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getContext().getApplicationContext());
        if (!tencent.isSessionValid()) {
            tencent.login(this.getView(), "SCOPE", qqListener);
        }
    }

    /**
     * Reports the QQ SDK outcome only as a toast; no login state is kept from it.
     */
    private class QqLoginListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            showText(new String[]{"onComplete:", response.toString()});
        }


        @Override
        public void onCancel() {
            showText(new String[]{"onCancel", ""});

        }

        @Override
        public void onError(UiError e) {
            showText(new String[]{"onError:", "code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail});
        }
    }

    /**
     * Joins the pieces with no separator, so {"onCancel", ""} shows "onCancel". A null array gives
     * an empty toast.
     */
    private void showText(String ... args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (String text : args) {
                sb.append(text);
            }
        }
        ToastUtils.showToast(sb.toString());
    }

    public void logoutQq() {
        tencent.logout(this.getView());
    }

    /**
     * 微信登录
     */
    public void startWechatLogin() {
        // The boolean says only whether the request went out. The login result arrives later as
        // the WxResponseEvent posted by WXEntryActivity.
        if (wechatManager.sendLoginRequest()) {
            ToastUtils.showToast("登录中..");
        } else {
            ToastUtils.showToast("操作失败");
        }
    }

    public void onWechatLoginEvent(WxResponseEvent event) {
        // Only errCode 0 continues; any other code is dropped silently. The cast holds because
        // WXEntryActivity posts this event only for type 1 responses.
        switch (event.response.errCode) {
            case 0:
                loginWithWechatCode(((SendAuth.Resp) event.response).code);
                break;
        }
    }

    /**
     * 微信登录
     */
    private void loginWithWechatCode(String code) {
        runApiTask(new WechatLoginTask(this, code));
    }

    /**
     * 快速登录
     */
    public void loginByPhone(Editable phoneText, Editable codeText) {
        if (TextUtils.isEmpty(phoneText)) {
            ToastUtils.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(codeText)) {
            ToastUtils.showToast("验证码不能为空");
            return;
        }

        runApiTaskWithCallback(new PhoneLoginTask(this, phoneText, codeText));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Bind-phone and register results finish the login only on RESULT_OK. requestLogin and
        // forget-password results are ignored.
        switch (requestCode) {

            case requestBindPhone:
                if (resultCode == Activity.RESULT_OK) {
                    completeLogin((User) result.getParcelableExtra("RESULT"));
                }
                break;
            case requestLogin:
            case requestForgetPsd:
                break;
            case requestRegister:
                if (resultCode == Activity.RESULT_OK) {
                    // RegisterPresenter returns only the new id as a String, so no server User
                    // exists here.
                    finishLogin(result.getStringExtra("RESULT"),false);
                }
                break;
            default:
                if (qqListener == null) {
                    qqListener = new QqLoginListener();
                }

                Tencent.onActivityResultData(requestCode, resultCode, result, qqListener);

                break;
        }
    }
}
