/*
 * Sends phone, password and verification code to userManager.register and hands the response's
 * String data to the presenter's finishRegister.
 */
package com.leaf.app.presenter;

import com.leaf.common.http.HttpResponse;
import com.leaf.component.callback.CallableApiCallback;

class RegisterTask extends CallableApiCallback<String> {

    final RegisterPresenter presenter;
    final String phone;
    final String password;
    final String verifyCode;

    RegisterTask(RegisterPresenter presenter, String phone, String password, String verifyCode) {
        this.presenter = presenter;
        this.phone = phone;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    @Override
    public HttpResponse<String> request() throws Exception {
        // Unlike the login and reset tasks, the inputs here are plain Strings captured at
        // construction. Later edits to the form do not change what is sent.
        return presenter.userManager.register(phone, password, verifyCode);
    }

    @Override
    public void deliver(HttpResponse<String> response) {
        presenter.finishRegister(response.getData());
    }

}
