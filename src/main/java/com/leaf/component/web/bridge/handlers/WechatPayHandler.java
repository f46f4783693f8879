/*
 * Starts a WeChat Pay payment: handle submits a WechatPayOrderTask to fetch the signed request
 * fields for the order, and its success calls sendWechatPay, which copies them into a PayReq and
 * sends it through the shared IWXAPI. No result reaches the page or the event bus from here.
 */
package com.leaf.component.web.bridge.handlers;

import com.leaf.app.model.bean.WxPayRequest;
import com.leaf.component.helper.TaskRunner;
import com.leaf.component.sys.init.WeixinInitializer;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.bridge.BaseWebHandler;
import com.leaf.component.web.bridge.model.PayOrder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class WechatPayHandler extends BaseWebHandler<PayOrder> {

	@Override
	public Object handle(WebHost webHost, final PayOrder params) {
		WechatPayOrderTask task = new WechatPayOrderTask(this, params, webHost);
		TaskRunner.submitApiCallable("", "getInfo", task);
		return null;
	}

	void sendWechatPay(WxPayRequest pay_info){
        PayReq req = new PayReq();
        req.appId			= pay_info.appid;
        req.partnerId		= pay_info.partnerid;
        req.prepayId		= pay_info.prepayid;
        // packageValue is fixed rather than taken from the server response; every other field
        // comes from WxPayRequest.
        req.packageValue	= "Sign=WXPay";
        req.nonceStr		= pay_info.noncestr;
        req.timeStamp		= pay_info.timestamp;
        req.sign			= pay_info.sign;

        IWXAPI api = WeixinInitializer.getWxApi();
        api.sendReq(req);
    }
}
