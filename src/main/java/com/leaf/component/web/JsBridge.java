/*
 * Entry point exposed to page JavaScript. Each callNative call goes through a WebActionRouter
 * built with the default parser, and the handler's result comes back as a string. Activity results
 * are forwarded to the same router.
 */
package com.leaf.component.web;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.leaf.common.global.JsonHelper;
import com.leaf.component.web.parser.json.DefaultParser;
import com.leaf.component.web.request.WebRoute;

/**
 * web调用Java代码的实现桥.
 *
 */
public class JsBridge {
	private WebActionRouter router;		/* URL路由调用 */

    public JsBridge(WebHost host, WebRoute[] actions) {
        router = new WebActionRouter(host, DefaultParser.getInstance(), actions);
    }

	/**
	 * JS调用的java方法校验和分发处理<br>
	 *
	 * @param callbackName
	 *            回调JavaScript函数，用户接收返回结果
	 */
	@JavascriptInterface
	public String callNative(String path, String url, String params, String callbackName) {
        // invokeByName takes url first, so this call builds the route key from path followed by
        // url.
        Object invokeResult = router.invokeByName(path, url, params, callbackName);
        String result = null;
		if(invokeResult != null) {
			// String results are returned unchanged and other objects are serialized with
			// JsonHelper. An unknown route or a null result returns null.
			result = invokeResult instanceof String? (String) invokeResult : JsonHelper.toJson(invokeResult);
		}
		return result;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return router.onActivityResult(requestCode, resultCode, data);
	}
}
