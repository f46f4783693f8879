/*
 * Starts QrCodeActivity for the scan request code with an empty "from" extra and answers the page
 * in onActivityResult: any result other than RESULT_OK becomes a cancel result, and RESULT_OK
 * sends the "data" string extra as a success.
 */
package com.leaf.component.web.bridge.handlers;

import android.app.Activity;
import android.content.Intent;

import com.leaf.app.view.activity.QrCodeActivity;
import com.leaf.component.web.RequestCodes;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.bridge.ActivityResultHandler;
import com.leaf.component.web.bridge.BaseWebHandler;
import com.leaf.component.web.request.JsResult;

public class QrCodeHandler extends BaseWebHandler implements ActivityResultHandler{

	@Override
	public Object handle(WebHost host, Object params) {
		return startQrScan(host, params);
	}

	public JsResult startQrScan(WebHost webHost, Object params) {			
		Intent i = new Intent(webHost.getHostActivity(), QrCodeActivity.class);
		i.putExtra("from", "");
		webHost.startActivityForResult(i, RequestCodes.requestCodeScan);
		return null;
	}

	@Override
	public void onActivityResult(WebHost delegate, int requestCode,
			int resultCode, Intent data) {
		// requestCode is not compared; any call with a non-OK resultCode reports cancel.
		if (resultCode != Activity.RESULT_OK) {
			invokeCallback(delegate, JsResult.cancel());
		} else {
			invokeCallback(delegate,
					JsResult.success(data.getStringExtra("data")));
		}
	}

	@Override
	public int[] getRequestCodes() {
		return new int[]{RequestCodes.requestCodeScan};
	}
}
