/*
 * Binds the fragment's views after the base binding runs. It looks up the required web view and
 * progress bar by id, casts them into the fragment's fields, and attaches a long-click listener
 * that calls onLongClickWeb. Unbind clears both fields again.
 */
package com.leaf.component.web.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.leaf.app.R;
import com.leaf.component.base.BaseFragment$$ViewBinder;

public class WebViewFragment$$ViewBinder<T extends WebViewFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView' and method 'onLongClickWeb'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view.setOnLongClickListener(new WebViewLongClickListener(this, target));
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // With the fields cleared, onResume and onDestroy see null and skip the web view calls.
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
