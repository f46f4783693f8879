/*
 * Forwards clicks on the finish button to RegisterActivity's click_finishRegBtn; ButterKnife's
 * DebouncingOnClickListener receives the click and calls doClick only for the clicks it lets
 * through.
 */
package com.leaf.app.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishRegClickListener extends DebouncingOnClickListener {
  final com.leaf.app.view.activity.RegisterActivity$$ViewBinder binder;
  final com.leaf.app.view.activity.RegisterActivity activity;

  FinishRegClickListener(com.leaf.app.view.activity.RegisterActivity$$ViewBinder binder, com.leaf.app.view.activity.RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click_finishRegBtn();
  }
}
