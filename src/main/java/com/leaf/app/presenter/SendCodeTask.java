/*
 * Background task behind AuthCodePresenter.sendCode. onStart shows the getting-code text with the
 * button disabled, and onFinish restores the get-code prompt. onSuccess starts the presenter's
 * countdown, whose ticks then drive the message.
 */
package com.leaf.app.presenter;

import com.leaf.app.R;
import com.leaf.common.http.HttpResponse;
import com.leaf.component.callback.CallableApiCallback;
import com.leaf.component.helper.ToastUtils;

class SendCodeTask extends CallableApiCallback<String> {
    final AuthCodePresenter presenter;
    final String phone;

    SendCodeTask(AuthCodePresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public HttpResponse<String> request() throws Exception {
        return presenter.userManager.sendVerCode(phone);
    }

    @Override
    public void onStart() {
        presenter.showMessageRes(R.string.common_sms_get_codeing, false);
    }


    @Override
    public void onFinish() {
        presenter.showMessageRes(R.string.common_sms_get_code, true);
    }


    @Override
    public void onSuccess(HttpResponse<String> response) {
        // smsCountdown is set in AuthCodePresenter.onCreate, so it must have run by now.
        presenter.smsCountdown.start(); //倒计时开始
        ToastUtils.showToast(R.string.common_sms_get_success);
    }
}
