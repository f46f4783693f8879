/*
 * Turns any page request into a new ActionEvent on the event bus; params and the host are ignored,
 * and the page gets null back and no callback.
 */
package com.leaf.component.web.bridge.handlers;

import com.leaf.component.event.ActionEvent;
import com.leaf.component.helper.EventBusHelper;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.bridge.BaseWebHandler;
import com.leaf.component.web.request.JsResult;

public class PostEventHandler extends BaseWebHandler {


	@Override
	public Object handle(WebHost webHost, Object params) {
		return postEvent(webHost, params);
	}

	public JsResult postEvent(WebHost webHost, Object params) {
		EventBusHelper.post(new ActionEvent());
		return null;
	}
}
