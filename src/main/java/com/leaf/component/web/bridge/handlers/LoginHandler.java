/*
 * Opens LoginActivity for a page and, after a successful login, loads a redirect address into the
 * host's WebView. The address is kept in redirectUri between handle and onActivityResult, so a
 * later login request on the same instance replaces an earlier one.
 */
package com.leaf.component.web.bridge.handlers;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.leaf.app.view.activity.LoginActivity;
import com.leaf.component.constants.PrefGroups;
import com.leaf.component.web.RequestCodes;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.bridge.ActivityResultHandler;
import com.leaf.component.web.bridge.BaseWebHandler;
import com.leaf.component.web.bridge.model.AuthRequest;
import com.leaf.component.web.request.JsResult;

public class LoginHandler extends BaseWebHandler<AuthRequest> implements
		ActivityResultHandler {
	
	private String redirectUri = null;

	@Override
	public JsResult handle(WebHost webHost, AuthRequest params) {
		redirectUri = params.redirect_uri;
		Intent i = new Intent(webHost.getHostActivity(), LoginActivity.class);
		webHost.startActivityForResult(i, RequestCodes.requestCodeLogin);
		
		return null;
	}

	@Override
	public void onActivityResult(WebHost delegate, int requestCode,
			int resultCode, Intent data) {
		// Only resultCode is checked; requestCode is not compared, and a non-OK result leaves the
		// WebView as it is.
		if (resultCode == Activity.RESULT_OK) {
			// An empty value, or one that URLUtil.isNetworkUrl rejects (anything not http or
			// https), falls back to the fixed home page address.
			if(TextUtils.isEmpty(redirectUri) || !URLUtil.isNetworkUrl(redirectUri)) {
				redirectUri = "http://default.example/shop/wap/goods/home.html?source=app&device=Android";
			}
			WebView webView = delegate.getWebView();
			PrefGroups.h5Logger.debug("redirectUrl=%s", redirectUri);
			webView.loadUrl(redirectUri);
		}
	}

	@Override
	public int[] getRequestCodes() {
		return new int[] { RequestCodes.requestCodeLogin };
	}

}
