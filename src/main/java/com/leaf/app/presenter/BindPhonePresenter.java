/*
 * Binds a phone number to a WeChat account. initArgs reads the unionId, and bindPhone checks that
 * both fields are non-empty before running BindPhoneTask, which reads unionId and userManager
 * directly.
 */
package com.leaf.app.presenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.leaf.app.model.user.UserManager;
import com.leaf.app.view.activity.BindPhoneActivity;
import com.leaf.component.base.BasePresenter;
import com.leaf.component.base.PresenterView;
import com.leaf.component.helper.ToastUtils;

import javax.inject.Inject;

public class BindPhonePresenter extends BasePresenter<BindPhoneActivity> {
    @Inject
    UserManager userManager;
    String unionId;

    @Inject
    public BindPhonePresenter(PresenterView presenterView) {
        super(presenterView);
    }

    @Override
    protected void initArgs(Bundle arguments) {
        // arguments must be non-null. A missing "unionid" key leaves unionId null, and null is
        // then sent.
        unionId = arguments.getString("unionid");
    }

    /**
     * Only emptiness is checked here; the phone format is not validated, unlike in
     * AuthCodePresenter.
     */
    public void bindPhone(Editable phoneText, Editable codeText) {
        if (TextUtils.isEmpty(phoneText)) {
            ToastUtils.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(codeText)) {
            ToastUtils.showToast("验证码不能为空");
            return;
        }
        runApiTaskWithCallback(new BindPhoneTask(this, phoneText, codeText));
    }
}
