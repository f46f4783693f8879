/*
 * On click, calls goToRegister on the LoginActivity's presenter, which LoginActivityInjector must
 * have set by then.
 */
package com.leaf.app.view.activity;

import android.view.View;

class LoginRegisterListener implements View.OnClickListener {
  final com.leaf.app.view.activity.LoginActivity activity;

  LoginRegisterListener(com.leaf.app.view.activity.LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.presenter.goToRegister();
  }
}
