/*
 * Click handler for HeadBar's back view. The debouncing base drops rapid repeat clicks, and each
 * accepted click calls the bar's onBackClick.
 */
package com.leaf.component.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HeadBarBackClickListener extends DebouncingOnClickListener {
  final HeadBar$$ViewBinder binder;
  final HeadBar bar;
  HeadBarBackClickListener(HeadBar$$ViewBinder binder,HeadBar bar) {
    this.binder = binder;
    this.bar = bar;
  }

  @Override
  public void doClick(View view) {
    bar.onBackClick();
  }
}
