package com.leaf.app.presenter;

import android.text.Editable;

import com.leaf.app.model.bean.User;
import com.leaf.common.http.HttpResponse;
import com.leaf.component.callback.CallableApiCallback;

/**
 * Logs in with phone and SMS code. On success, completeLogin receives the returned user.
 */
class AccountLoginTask extends CallableApiCallback<User> {

    final LoginPresenter presenter;
    final Editable username;
    final Editable password;

    AccountLoginTask(LoginPresenter app, Editable username, Editable password) {
        this.presenter = app;
        this.username = username;
        this.password = password;
    }

    @Override
    public HttpResponse<User> request() throws Exception {
        return presenter.userManager.login(username.toString(), password.toString());
    }

    @Override
    public void deliver(HttpResponse<User> response) {
        presenter.completeLogin(response.getData());
    }

}
