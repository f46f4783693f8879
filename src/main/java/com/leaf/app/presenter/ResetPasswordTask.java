/*
 * Resets a password through userManager.resetPassword, using the phone held on the
 * ForgetPsdPresenter and the new password and code typed into the form. deliver then shows a fixed
 * confirmation toast and closes the screen through the presenter.
 */
package com.leaf.app.presenter;

import android.text.Editable;

import com.leaf.common.http.HttpResponse;
import com.leaf.component.callback.CallableApiCallback;
import com.leaf.component.helper.ToastUtils;

class ResetPasswordTask extends CallableApiCallback<Object> {

    final ForgetPsdPresenter presenter;
    final Editable newPassword;
    final Editable code;

    ResetPasswordTask(ForgetPsdPresenter presenter, Editable newPassword, Editable code) {
        this.presenter = presenter;
        this.newPassword = newPassword;
        this.code = code;
    }

    @Override
    public HttpResponse<Object> request() throws Exception {
        // presenter.phone is read when the request runs. The Editables are converted to text at
        // this same moment, so the values sent match the form at request time.
        return presenter.userManager.resetPassword(
                presenter.phone,
                newPassword.toString(),
                code.toString());
    }

    @Override
    public void deliver(HttpResponse<Object> response) {
        ToastUtils.showToast("设置成功");
        presenter.finishActivity();
    }

}
