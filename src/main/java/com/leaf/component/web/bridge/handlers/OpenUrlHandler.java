/*
 * Opens a URL from the page in a new WebViewActivity. handle passes the host activity to
 * handleWithActivity, which returns false without opening anything when params is null or its URL
 * is empty, and handle then only logs an error; the page receives no callback either way.
 */
package com.leaf.component.web.bridge.handlers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.leaf.component.constants.PrefGroups;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.bridge.ActivityHandler;
import com.leaf.component.web.bridge.BaseWebHandler;
import com.leaf.component.web.bridge.model.UrlRequest;
import com.leaf.component.web.request.JsResult;
import com.leaf.component.web.view.activity.WebViewActivity;

public class OpenUrlHandler extends BaseWebHandler<UrlRequest> implements ActivityHandler<UrlRequest> {


	@Override
	public JsResult handle(WebHost webHost, UrlRequest params) {
		boolean flag = handleWithActivity(webHost.getHostActivity(), params);
		if(!flag) {
			PrefGroups.h5Logger.error("openurl execute fail");
		}
		return null;
	}

	@Override
	public boolean handleWithActivity(FragmentActivity activity, UrlRequest params) {
		boolean flag = false;
		if(params!=null){
			String url = params.getUrl();
			if(!TextUtils.isEmpty(params.getUrl())){
				openInWebView(activity, url);
				flag = true;
			}
		}
		return flag;
	}

	private void openInWebView(Context activity, String url) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		// Extras "url" and "anim" (always true) are the only data passed to WebViewActivity.
		intent.putExtra("url", url);
		intent.putExtra("anim",true);
		activity.startActivity(intent);
	}

}
