package com.leaf.app.presenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.leaf.app.model.user.UserManager;
import com.leaf.app.view.activity.ForgetPsdActivity;
import com.leaf.component.base.BasePresenter;
import com.leaf.component.base.PresenterView;
import com.leaf.component.helper.ToastUtils;

import javax.inject.Inject;

/**
 * 忘记密码
 *
 */
public class ForgetPsdPresenter extends BasePresenter<ForgetPsdActivity> {
    @Inject
    UserManager userManager;
    /**
     * Comes from the "phone" argument; ForgetPsdActivity sets it from its phone field on submit.
     */
    public String phone;

    @Inject
    public ForgetPsdPresenter(PresenterView presenterView) {
        super(presenterView);
    }

    @Override
    protected void initArgs(Bundle arguments) {
        phone = arguments.getString("phone");
    }

    public void resetPassword(Editable passwordText, Editable codeText) {
        if (TextUtils.isEmpty(passwordText)) {
            ToastUtils.showToast("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(codeText)) {
            ToastUtils.showToast("验证码不能为空");
            return;
        }

        // Only emptiness is checked here; ForgetPsdActivity compares the confirmation first.
        runApiTaskWithCallback(new ResetPasswordTask(this, passwordText, codeText));
    }
}
