/*
 * Generated Butter Knife binder that sets LoadingDialog's loadingView from the loadingview id and
 * clears it again on unbind.
 */
package com.leaf.component.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.leaf.app.R;
import com.leaf.component.ui.LoadingView;

// Generated code from Butter Knife. Do not modify!
public class LoadingDialog$$ViewBinder<T extends LoadingDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadingview, "field 'loadingView'");
    // findRequiredView throws when the id is missing, so the dialog's layout must contain
    // loadingview.
    target.loadingView = finder.castView(view, R.id.loadingview, "field 'loadingView'");
  }

  @Override public void unbind(T target) {
    // After unbind, setLoadingText falls back to storing the text in loadingText.
    target.loadingView = null;
  }
}
