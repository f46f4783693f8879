/*
 * Feeds the login form's phone and password to userManager.loginByTel and passes the returned user
 * to the LoginPresenter that created the task.
 */
package com.leaf.app.presenter;

import android.text.Editable;

import com.leaf.app.model.bean.User;
import com.leaf.common.http.HttpResponse;
import com.leaf.component.callback.CallableApiCallback;

/**
 * Logs in by phone and password. The user from loginByTel is passed to completeLogin.
 */
class PasswordLoginTask extends CallableApiCallback<User> {

    final LoginPresenter presenter;
    final Editable phone;
    final Editable password;

    PasswordLoginTask(LoginPresenter presenter, Editable phone, Editable password) {
        this.presenter = presenter;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public HttpResponse<User> request() throws Exception {
        // The Editable fields are read with toString only here, when the request runs. The text
        // sent is whatever the form holds at that moment, not at construction.
        return presenter.userManager.loginByTel(phone.toString(), password.toString());
    }

    @Override
    public void deliver(HttpResponse<User> response) {
        presenter.completeLogin(response.getData());
    }

}
