/*
 * Runs the web screen for WebViewActivity. initArgs keeps the url extra, then onCreate finds the
 * WebViewFragment in the layout, attaches a JsBridge and a WebUrlHandler to it, and loads that
 * url. initArgs must run before onCreate, and onCreate must run before loadUrl, goBack or callJs,
 * which all use the fragment found there.
 */
package com.leaf.component.web.presenter;

import android.os.Bundle;
import android.webkit.WebView;

import com.leaf.app.R;
import com.leaf.component.base.BasePresenter;
import com.leaf.component.base.PresenterView;
import com.leaf.component.web.JsActions;
import com.leaf.component.web.JsBridge;
import com.leaf.component.web.WebUrlHandler;
import com.leaf.component.web.request.JsCall;
import com.leaf.component.web.request.WebRoute;
import com.leaf.component.web.view.activity.WebViewActivity;
import com.leaf.component.web.view.fragment.WebViewFragment;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * Joins the page's WebViewFragment to the JS bridge and loads the extra "url" into it.
 */
public class WebViewPresenter extends BasePresenter<WebViewActivity> {
    private WebViewFragment fragment;
    private String url;

    @Inject
    public WebViewPresenter(PresenterView view) {
        super(view);
    }

    @Override
    protected void initArgs(Bundle args) {
        // args.getString gives null when the extra is missing, and onCreate then calls loadUrl
        // with null.
        url = args.getString("url");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fragment = (WebViewFragment) getFragmentManager().findFragmentById(R.id.webview_fragment);
        // The bridge gets every action plus webResultsAction in one extra slot; with 5 actions the
        // copy has length 6 and index 5 holds webResultsAction.
        WebRoute[] bridgeActions = Arrays.copyOf(JsActions.allActions, JsActions.allActions.length + 1);
        bridgeActions[JsActions.allActions.length] = JsActions.webResultsAction;
        fragment.addJsBridge(new JsBridge(fragment, bridgeActions));
        // The URL handler gets only allActions, without webResultsAction.
        fragment.setPageListener(new WebUrlHandler(fragment, JsActions.allActions));
        loadUrl(url);
    }

    public void loadUrl(String text) {
        fragment.loadUrl(text, null);
    }

    public void goBack() {
        WebView webView = fragment.getWebView();
        // Back first walks the WebView history and closes the activity only when there is no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishActivity();
        }
    }

    public void callJs(JsCall call) {
        fragment.handleAction(call);
    }
}
