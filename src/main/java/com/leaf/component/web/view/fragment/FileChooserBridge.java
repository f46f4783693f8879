/*
 * Connects the chrome client's file chooser requests to the fragment's presenter. The array-based
 * callback goes to setFilePathCallback and the single-Uri legacy callback goes to setUriCallback,
 * each handed over unchanged.
 */
package com.leaf.component.web.view.fragment;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.leaf.component.web.view.widget.CustomerWebChromeClient;

class FileChooserBridge implements CustomerWebChromeClient.FileChooserListener {
    final WebViewFragment fragment;

    FileChooserBridge(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileChooser(ValueCallback<Uri[]> filePathCallback) {
        fragment.webPresenter.setFilePathCallback(filePathCallback);
    }

    @Override
    public void onLegacyFileChooser(ValueCallback<Uri> uriValueCallback) {
        fragment.webPresenter.setUriCallback(uriValueCallback);
    }
}
