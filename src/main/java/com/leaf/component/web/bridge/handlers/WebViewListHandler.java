/*
 * Hands a list of head bar buttons from the page to the host when the host activity is a
 * WebViewActivity; any other host ignores the request without a callback, and handle always
 * returns null.
 */
package com.leaf.component.web.bridge.handlers;

import android.support.v4.app.FragmentActivity;

import com.leaf.component.web.WebHost;
import com.leaf.component.web.bridge.BaseWebHandler;
import com.leaf.component.web.bridge.model.HeadBarButton;
import com.leaf.component.web.view.activity.WebViewActivity;

import java.util.List;

public class WebViewListHandler extends BaseWebHandler<List<HeadBarButton>> {


	@Override
	public Object handle(WebHost webHost, List<HeadBarButton> params) {
		FragmentActivity activity = webHost.getHostActivity();
		if(activity instanceof WebViewActivity){
			((WebViewActivity) activity).setHeadBarButtons(params);
		}
		return null;
	}

}
