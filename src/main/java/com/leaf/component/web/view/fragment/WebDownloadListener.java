/*
 * Routes every download the web view starts to the fragment's presenter, passing only the URL and
 * MIME type. User agent, content disposition and length are dropped.
 */
package com.leaf.component.web.view.fragment;

import android.webkit.DownloadListener;

class WebDownloadListener implements DownloadListener {
    final WebViewFragment fragment;

    WebDownloadListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        fragment.webPresenter.downloadFile(url, mimetype);
    }
}
