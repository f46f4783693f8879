/*
 * Click listener for the go button that calls the activity's onGoClick for each click
 * DebouncingOnClickListener lets through to doClick.
 */
package com.leaf.component.web.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoButtonClickListener extends DebouncingOnClickListener {
    final WebViewActivity$$ViewBinder binder;
    final WebViewActivity activity;

    GoButtonClickListener(WebViewActivity$$ViewBinder binder, WebViewActivity webViewActivity) {
        this.binder = binder;
        this.activity = webViewActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onGoClick();
    }

}
