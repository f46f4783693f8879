/*
 * Fetches the WeChat Pay request fields for one order from the payParam API and passes the parsed
 * WxPayRequest to WechatPayHandler.sendWechatPay, showing a loading dialog on the host activity in
 * onStart and dismissing it in onFinish.
 */
package com.leaf.component.web.bridge.handlers;

import com.leaf.app.model.bean.WxPayRequest;
import com.leaf.common.http.HttpResponse;
import com.leaf.component.constants.UserApi;
import com.leaf.component.callback.CallableApiCallback;
import com.leaf.component.helper.HttpRequestHelper;
import com.leaf.component.helper.LoadingDialogHelper;
import com.leaf.component.http.HttpRequest;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.bridge.model.PayOrder;

class WechatPayOrderTask extends CallableApiCallback<WxPayRequest> {
    final WechatPayHandler owner;
    final PayOrder order;
    final WebHost bridge;

    WechatPayOrderTask(WechatPayHandler handler, PayOrder order, WebHost webDelegate) {
        owner = handler;
        this.order = order;
        bridge = webDelegate;

    }


    @Override
    public HttpResponse<WxPayRequest> request() throws Exception {
        // The order id goes into the request through setUrl, as in the Alipay flow.
        HttpRequest request = HttpRequest.create(UserApi.payParam).setUrl(order.orderid);
        return HttpRequestHelper.executeRequest(request);
    }


    @Override
    public void onStart() {
        LoadingDialogHelper.show(bridge.getHostActivity(), "");
    }

    @Override
    public void onFinish() {
        LoadingDialogHelper.dismiss(bridge.getHostActivity());
    }

    /**
     * There is no failure override here, unlike AlipayOrderTask, so this class posts no pay result
     * event when the request fails.
     */
    @Override
    public void onSuccess(HttpResponse<WxPayRequest> response) {
        owner.sendWechatPay(response.getData());
    }
}
