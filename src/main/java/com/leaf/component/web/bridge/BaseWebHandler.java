/*
 * Gives web handlers a stored JavaScript callback name and a way to answer the page:
 * invokeCallback wraps a JsResult as the single argument of a JsCall to that name and passes it to
 * the host's handleAction.
 */
package com.leaf.component.web.bridge;

import com.leaf.component.constants.PrefGroups;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.request.JsCall;
import com.leaf.component.web.request.JsResult;

public abstract class BaseWebHandler<P> implements WebHandler<P> {

	/**
	 * Stays null until setCallbackName is called; while it is null, invokeCallback only logs an
	 * error and the page gets nothing.
	 */
	private String callbackName;

	public String getCallbackName() {
		return callbackName;
	}

	public void setCallbackName(String callbackName) {
		this.callbackName = callbackName;
	}

	/**
	 * 回调js方法，jsResult作为参数传给js回调
	 * 
	 * @param webDelegate
	 * @param jsResult
	 */
	public void invokeCallback(WebHost webDelegate, JsResult jsResult) {
		invokeCallbackWithArgs(webDelegate, jsResult);
	}

	/**
	 * 调用js回调方法，通过参数传递数据
	 * 
	 * @param args
	 */
	private void invokeCallbackWithArgs(WebHost webDelegate, Object... args) {
		if (callbackName != null) {
			JsCall jsCall = JsCall.of(callbackName, args);
			webDelegate.handleAction(jsCall);
		} else
			PrefGroups.h5Logger.error("callback is misssing");
	}

}
