/*
 * Handles requesting an SMS code. sendCode checks the number and runs SendCodeTask, which starts
 * the countdown on success. Each tick reaches showCountdown through AuthCodeCallback. onCreate
 * must run before SendCodeTask succeeds, since smsCountdown is set there.
 */
package com.leaf.app.presenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.leaf.app.R;
import com.leaf.app.model.user.UserManager;
import com.leaf.component.base.BasePresenter;
import com.leaf.component.base.PresenterView;
import com.leaf.component.helper.AppUtils;
import com.leaf.component.helper.CountdownManager;
import com.leaf.component.helper.ToastUtils;

import javax.inject.Inject;

/**
 * 短信验证
 */

public class AuthCodePresenter extends BasePresenter<AuthCodePresenter.AuthCodeView> {
    @Inject
    UserManager userManager;
    CountdownManager smsCountdown; // 验证码倒计时
    private CountdownManager.AbstractCountdownListener smsListener; // 倒计时回调

    @Inject
    AuthCodePresenter(PresenterView presenterView) {
        super(presenterView);
    }

    @Override
    public void onCreate(Bundle arguments) {
        // The listener is registered on the instance from getInstance() and must be removed in
        // onDestroy. Otherwise that countdown keeps calling a destroyed presenter.
        smsListener = new AuthCodeCallback(this);
        smsCountdown = CountdownManager.getInstance();
        smsCountdown.addListener(smsListener);
    }

    @Override
    public void onDestroy() {
        if (smsCountdown != null) {
            smsCountdown.removeListener(smsListener);
        }
    }


    public void sendCode(Editable phoneText) {
        if (TextUtils.isEmpty(phoneText)) {
            ToastUtils.showToast("手机号码为空");
            return;
        }
        // Spaces are stripped before validation, so "138 0013 8000" is checked and sent as
        // "13800138000".
        final String phone = phoneText.toString().replace(" ", "");
        if (!AppUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast("不是一个有效的手机号码");
            return;
        }

        runApiTask(new SendCodeTask(this, phone));
    }

    void showCountdown(int remaining) {
        // For example, remaining 30 shows the wait text with 30 and disables the button. At 0 or
        // below, the get-code text returns and the button is enabled.
        if (remaining > 0) {
            showMessage(getString(R.string.common_sms_send_wait, remaining), false);
        } else {
            showMessageRes(R.string.common_sms_get_code, true);
        }
    }

    void showMessageRes(int resId, boolean showButton) {
        getView().showMessage(getString(resId), showButton);
    }

    private void showMessage(String text, boolean showButton) {
        getView().showMessage(text, showButton);
    }

    public interface AuthCodeView extends PresenterView {
        void showMessage(String text, boolean enbaleButton);
    }
}
