/*
 * Performs a phone-and-code login through the presenter's userManager and hands the data of the
 * returned response to the presenter's completeLogin.
 */
package com.leaf.app.presenter;

import android.text.Editable;

import com.leaf.app.model.bean.User;
import com.leaf.common.http.HttpResponse;
import com.leaf.component.callback.CallableApiCallback;

/**
 * Logs in with phone and SMS code. On success, completeLogin receives the returned user.
 */
class PhoneLoginTask extends CallableApiCallback<User> {

    final LoginPresenter presenter;
    final Editable phone;
    final Editable code;

    PhoneLoginTask(LoginPresenter presenter, Editable phone, Editable code) {
        this.presenter = presenter;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public HttpResponse<User> request() throws Exception {
        // The Editables are read only at this point, so the text they hold when the request runs
        // is sent, not the text they held at construction.
        return presenter.userManager.login(phone.toString(), code.toString());
    }

    @Override
    public void deliver(HttpResponse<User> response) {
        presenter.completeLogin(response.getData());
    }

}
