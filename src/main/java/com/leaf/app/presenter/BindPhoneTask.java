/*
 * Background task for BindPhonePresenter. request() logs in with the stored unionId, phone and
 * code. onSuccess returns the server's User under "RESULT" with RESULT_OK and closes the screen;
 * LoginPresenter reads it for requestBindPhone.
 */
package com.leaf.app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;

import com.leaf.app.model.bean.User;
import com.leaf.common.http.HttpResponse;
import com.leaf.component.callback.CallableApiCallback;

class BindPhoneTask extends CallableApiCallback<User> {
    final BindPhonePresenter presenter;
    final Editable phoneText;
    final Editable codeText;

    BindPhoneTask(BindPhonePresenter presenter, Editable phoneText, Editable codeText) {
        this.presenter = presenter;
        this.phoneText = phoneText;
        this.codeText = codeText;
    }

    @Override
    public HttpResponse<User> request() throws Exception {
        // The Editables are read only when the request runs, so the text present at that moment is
        // what gets sent.
        return presenter.userManager.loginWechatWithPhone(
            presenter.unionId,
            phoneText.toString(),
            codeText.toString());
    }

    @Override
    public void onSuccess(HttpResponse<User> result) {
        Intent apiResult = new Intent();
        apiResult.putExtra("RESULT", result.getData());
        presenter.setResult(Activity.RESULT_OK, apiResult);
        presenter.finishActivity();
    }
}
