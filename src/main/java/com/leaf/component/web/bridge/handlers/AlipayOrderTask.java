/*
 * Fetches the Alipay pay string for one order and hands it to the owning AlipayHandler, showing a
 * loading dialog on the host activity in onStart and dismissing it in onFinish.
 */
package com.leaf.component.web.bridge.handlers;

import com.leaf.common.http.HttpResponse;
import com.leaf.component.constants.UserApi;
import com.leaf.component.callback.CallableApiCallback;
import com.leaf.component.helper.HttpRequestHelper;
import com.leaf.component.helper.LoadingDialogHelper;
import com.leaf.component.http.HttpRequest;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.bridge.model.PayOrder;

class AlipayOrderTask extends CallableApiCallback<String> {
    final AlipayHandler owner;
    final PayOrder order;
    final WebHost bridge;

    AlipayOrderTask(AlipayHandler handler, PayOrder param, WebHost host) {
        this.owner = handler;
        this.order = param;
        this.bridge = host;
    }

    @Override
    public HttpResponse<String> request() throws Exception {
        // The order id is given to setUrl on the alipayParam request; the response data is the raw
        // pay string later passed to startAlipay.
        HttpRequest request = HttpRequest.create(UserApi.alipayParam).setUrl(order.orderid);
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

    @Override
    public void onSuccess(HttpResponse<String> response) {
        owner.startAlipay(bridge.getHostActivity(), response.getData());
    }

    @Override
    public void handleFailure(HttpResponse errorResponse) {
        owner.notifyPayResult(false);
    }
}
