/*
 * Forwards a click to BindPhoneActivity.onClick_submitBtn. Its ButterKnife
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick runs.
 */
package com.leaf.app.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneSubmitListener extends DebouncingOnClickListener {
  final com.leaf.app.view.activity.BindPhoneActivity$$ViewBinder binder;
  final com.leaf.app.view.activity.BindPhoneActivity activity;

  BindPhoneSubmitListener(com.leaf.app.view.activity.BindPhoneActivity$$ViewBinder binder, com.leaf.app.view.activity.BindPhoneActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick_submitBtn();
  }
}
