/*
 * Forwards a click to LoginActivity.click_loginByQQ. Its ButterKnife DebouncingOnClickListener
 * base drops rapid repeat clicks before doClick runs.
 */
package com.leaf.app.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginByQqListener extends DebouncingOnClickListener {
  final com.leaf.app.view.activity.LoginActivity$$ViewBinder binder;
  final com.leaf.app.view.activity.LoginActivity activity;

  LoginByQqListener(com.leaf.app.view.activity.LoginActivity$$ViewBinder binder, com.leaf.app.view.activity.LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click_loginByQQ();
  }
}
