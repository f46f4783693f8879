/*
 * Forwards a click to ForgetPsdActivity.click_submitBtn. Its ButterKnife DebouncingOnClickListener
 * base drops rapid repeat clicks before doClick runs.
 */
package com.leaf.app.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetPsdSubmitListener extends DebouncingOnClickListener {
  final com.leaf.app.view.activity.ForgetPsdActivity$$ViewBinder binder;
  final com.leaf.app.view.activity.ForgetPsdActivity activity;

  ForgetPsdSubmitListener(com.leaf.app.view.activity.ForgetPsdActivity$$ViewBinder binder, com.leaf.app.view.activity.ForgetPsdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click_submitBtn();
  }
}
