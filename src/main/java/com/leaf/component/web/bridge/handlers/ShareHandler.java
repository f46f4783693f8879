/*
 * Shares ShareInfo from the page: null params produce a toast and a "fail" result, otherwise
 * ShareHelper is initialised for the host activity and a ShareListener forwards the outcome to the
 * page's callback.
 */
package com.leaf.component.web.bridge.handlers;

import com.leaf.component.helper.ShareHelper;
import com.leaf.component.helper.ToastUtils;
import com.leaf.component.share.ShareInfo;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.bridge.BaseWebHandler;
import com.leaf.component.web.request.JsResult;

public class ShareHandler extends BaseWebHandler<ShareInfo> {


	@Override
	public JsResult handle(WebHost webHost, ShareInfo params) {
		if(params==null){
			ToastUtils.showToast("\u5206\u4eab\u53c2\u6570\u4e3a\u7a7a\uff01");
			invokeCallback(webHost, JsResult.failure("fail"));
		}else{
			ShareHelper.initShare(webHost.getHostActivity());
			ShareHelper.share(webHost.getHostActivity(), params, new ShareListener(this,webHost));
		}
		return null;
	}




}
