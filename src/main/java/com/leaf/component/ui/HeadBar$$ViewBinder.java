/*
 * Binds HeadBar's title, back, right-container and divider views from a source by id, attaches the
 * back click handler, and nulls the fields on unbind.
 */
package com.leaf.component.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leaf.app.R;

public class HeadBar$$ViewBinder<T extends HeadBar> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_title, "field 'mTitle'");
    // The back view is kept as a plain View. Its click goes through a debouncing listener to
    // HeadBar.onBackClick.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'onBackClick'");
    target.mBack = view;
    view.setOnClickListener(new HeadBarBackClickListener(this,target));
    view = finder.findRequiredView(source, R.id.toolbar_right, "field 'mRight'");
    target.mRight = finder.castView(view, R.id.toolbar_right, "field 'mRight'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the back view keeps its click listener.
    target.mTitle = null;
    target.mBack = null;
    target.mRight = null;
    target.line = null;
  }
}
