/*
 * Runnable that loads one prepared URL or script into the fragment's web view through
 * loadUrlDirect, used to move that load onto the main thread.
 */
package com.leaf.component.web.view.fragment;

class LoadUrlTask implements Runnable {
    final WebViewFragment fragment;
    final String url;

    LoadUrlTask(WebViewFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        fragment.mWebView.loadUrlDirect(url);
    }
}
