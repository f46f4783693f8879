/*
 * Web view whose single-argument loadUrl goes through the header-taking overload with null
 * headers, while loadUrlDirect bypasses that route and calls the base loadUrl. destroy first
 * detaches views from the parent.
 */
package com.leaf.component.web.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.Map;

public class CustomerWebView extends WebViewEx {

    public CustomerWebView(Context context) {
        super(context);
    }

    public CustomerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrl(String url) {
        this.loadUrl(url, null);
    }

    public void loadUrlDirect(String url){
        super.loadUrl(url);
    }

    @Override
    public void destroy() {
        final ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            // removeAllViews clears every child of the parent, not only this view, before the web
            // view is destroyed.
            parent.removeAllViews();
        }
        super.destroy();
    }

}
