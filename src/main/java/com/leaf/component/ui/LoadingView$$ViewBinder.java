/*
 * Binds LoadingView's text view by id from a source, failing when the id is missing, and clears
 * the field on unbind.
 */
package com.leaf.component.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leaf.app.R;

public class LoadingView$$ViewBinder<T extends LoadingView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadingText, "field 'loadingText'");
    target.loadingText = finder.castView(view, R.id.loadingText, "field 'loadingText'");
  }

  @Override
  public void unbind(T target) {
    // After this, setLoadingText stores its text as pending again.
    target.loadingText = null;
  }
}
