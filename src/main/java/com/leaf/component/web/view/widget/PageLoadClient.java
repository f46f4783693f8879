/*
 * WebViewClient base that routes navigation to an optional PageLoadListener and calls the subclass
 * hook onInjectRequest at both the start and the finish of every page load.
 */
package com.leaf.component.web.view.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands every url the page navigates to to its PageLoadListener first (jscall:// urls end there).
 */
public abstract class PageLoadClient extends WebViewClient {
    private final FragmentActivity activity;
    private PageLoadListener pageLoadListener;

    public PageLoadClient(FragmentActivity activity) {
        this.activity = activity;
    }

    protected abstract void onInjectRequest();

    public void setPageLoadListener(PageLoadListener listener) {
        this.pageLoadListener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the url; with no listener set the result
        // is false, so the page loads normally.
        return pageLoadListener != null && pageLoadListener.handleUrl(activity, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The hook runs here and again in onPageFinished, so subclasses are called twice per load.
        onInjectRequest();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        onInjectRequest();
    }

    public interface PageLoadListener {
        boolean handleUrl(FragmentActivity activity, String url);

        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
