package com.leaf.component.web;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.leaf.component.web.request.JsCall;

/**
 * 宿主接口
 *
 */
public interface WebHost {
    /**
     * Handlers receive this host from handle and from onActivityResult.
     */
    boolean handleAction(JsCall action);
    WebView getWebView();
    FragmentActivity getHostActivity();
    void startActivityForResult(Intent intent, int requestCode);
}
