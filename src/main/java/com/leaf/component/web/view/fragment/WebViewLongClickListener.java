/*
 * Forwards a long press on the bound web view to the fragment's onLongClickWeb and returns its
 * result, which decides whether the press counts as handled.
 */
package com.leaf.component.web.view.fragment;

import android.view.View;

class WebViewLongClickListener implements View.OnLongClickListener {
    final WebViewFragment$$ViewBinder binder;final WebViewFragment fragment;

    WebViewLongClickListener(WebViewFragment$$ViewBinder binder, WebViewFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        return fragment.onLongClickWeb();
    }
}
