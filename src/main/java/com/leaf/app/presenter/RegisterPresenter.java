/*
 * Validates the sign-up form and runs RegisterTask. finishRegister shows a toast, returns the new
 * user id with RESULT_OK and closes the screen, which LoginPresenter turns into a finished login.
 * initArgs reads nothing, and onCreate only defers to the base class.
 */
package com.leaf.app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.leaf.app.model.user.UserManager;
import com.leaf.app.view.activity.RegisterActivity;
import com.leaf.component.base.BasePresenter;
import com.leaf.component.base.PresenterView;
import com.leaf.component.helper.ToastUtils;

import javax.inject.Inject;

/**
 * 注册逻辑
 */
public class RegisterPresenter extends BasePresenter<RegisterActivity> {
    @Inject
    UserManager userManager;

    @Inject
    public RegisterPresenter(PresenterView presenterView) {
        super(presenterView);
    }

    @Override
    protected void initArgs(Bundle arguments) {

    }


    @Override
    protected void onCreate(Bundle arguments) {
        super.onCreate(arguments);
    }


    /**
     * Checks run in order: phone, password, match, code. For example, a password of "abc" with
     * "abd" in the confirmation stops at the mismatch toast before the code is checked. Only
     * emptiness is tested for phone and code.
     */
    public void register(String  phone, String code, String password, String rePassword) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("密码不能为空");
            return;
        }
        if (!password.equals(rePassword)) {
            ToastUtils.showToast("两次密码输入不一致");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("验证码不能为空");
            return;
        }

        runApiTask(new RegisterTask(this, phone, password, code));
    }

    /**
     * Must be called only after the server accepts the registration, because it closes the screen
     * with RESULT_OK.
     */
    void finishRegister(String userId) {
        ToastUtils.showToast("注冊成功");
        final Intent intent = new Intent();
        // LoginPresenter reads this id with getStringExtra("RESULT") for its register request.
        intent.putExtra("RESULT", userId);
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }


}
