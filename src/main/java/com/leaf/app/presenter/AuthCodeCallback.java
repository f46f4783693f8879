/*
 * Forwards each countdown tick's remaining value to AuthCodePresenter.showCountdown, which updates
 * the message and the button.
 */
package com.leaf.app.presenter;

import com.leaf.component.helper.CountdownManager;

class AuthCodeCallback extends CountdownManager.AbstractCountdownListener {
    final AuthCodePresenter presenter;

    AuthCodeCallback(AuthCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRemaining(int remaining) {
        presenter.showCountdown(remaining);
    }
}
