/*
 * Chrome client bound to one WebViewFragment. It re-injects the view's JS interfaces when a reload
 * is requested and lets the view handle JS prompts. It also forwards page titles to the fragment's
 * title listener and caches them per URL for FragmentPageClient.
 */
package com.leaf.component.web.view.fragment;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.leaf.component.web.view.widget.CustomerWebChromeClient;

class FragmentChromeClient extends CustomerWebChromeClient {
    final WebViewFragment fragment;

    FragmentChromeClient(WebViewFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    protected void onReloadRequest() {
        fragment.mWebView.injectJsInterfaces();
    }

    @Override
    protected boolean interceptJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        return fragment.mWebView.handleJsPrompt(webView, url, message, defaultValue, result);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // Titles are cached only when a listener exists and the page URL is known. Setting
        // titleApplied stops FragmentPageClient from replaying a cached title for this load.
        if (fragment.titleListener != null) {
            fragment.titleListener.onTitleReceived(title);
            final String url = webView.getUrl();

            if (url != null) {
                fragment.pageTitles.put(url, title);
                fragment.titleApplied = true;
            }
        }
    }
}
