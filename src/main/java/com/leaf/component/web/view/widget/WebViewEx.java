package com.leaf.component.web.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView with the hooks of the JS bridge. On API 17 and later the page reaches the objects added
 * by addJavascriptInterface directly, so there is nothing to inject and no prompt to intercept.
 */
public class WebViewEx extends WebView {

    public WebViewEx(Context context) {
        super(context);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void injectJsInterfaces() {
    }

    public boolean handleJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public static abstract class WebChromeClientEx extends WebChromeClient {

        protected void onReloadRequest() {
        }

        protected boolean interceptJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return false;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            onReloadRequest();
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return interceptJsPrompt(view, url, message, defaultValue, result)
                    || super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}
