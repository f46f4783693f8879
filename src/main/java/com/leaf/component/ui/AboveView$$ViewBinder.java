/*
 * Looks up the loading and info child views by id in a given source, stores them in an AboveView's
 * fields, and clears those fields again on unbind.
 */
package com.leaf.component.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.leaf.app.R;

public class AboveView$$ViewBinder<T extends AboveView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: if the layout lacks either id, bind fails with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingview, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.emptyview, "field 'infoView'");
    target.infoView = finder.castView(view, R.id.emptyview, "field 'infoView'");
  }

  @Override
  public void unbind(T target) {
    target.loadingView = null;
    target.infoView = null;
  }
}
