/*
 * Page client bound to one WebViewFragment. It clears the fragment's titleApplied flag when a page
 * starts. When the page finishes, it replays the title cached for that URL if no fresh title was
 * applied during the load.
 */
package com.leaf.component.web.view.fragment;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.leaf.component.web.view.widget.PageLoadClient;

class FragmentPageClient extends PageLoadClient {
    final WebViewFragment fragment;

    FragmentPageClient(WebViewFragment fragment, FragmentActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    protected void onInjectRequest() {
        fragment.mWebView.injectJsInterfaces();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.titleApplied = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Example: revisiting a URL whose title was cached earlier, without onReceivedTitle
        // applying a new one, re-sends the old title. With no cache entry nothing is sent and the
        // flag stays false.
        if (!fragment.titleApplied) {
            if (fragment.pageTitles.containsKey(url)) {
                final String title = fragment.pageTitles.get(url);
                if (fragment.titleListener != null) {
                    fragment.titleListener.onTitleReceived(title);
                }
                fragment.titleApplied = true;
            }
        }
    }
}
