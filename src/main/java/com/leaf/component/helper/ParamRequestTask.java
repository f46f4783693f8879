/*
 * Callable pairing a request builder with an explicit parameter map; execute sends both through
 * HttpRequestHelper.requestWithData, and call returns that response. The map is held by reference,
 * so caller changes made before the task runs are sent.
 */
package com.leaf.component.helper;

import com.leaf.common.http.HttpResponse;
import com.leaf.component.http.RequestBuilder;

import java.util.Map;
import java.util.concurrent.Callable;

final class ParamRequestTask implements Callable {
    final RequestBuilder request;
    final Map params;

    ParamRequestTask(RequestBuilder request, Map params) {
        this.request = request;
        this.params = params;
    }

    @Override
    public Object call() throws Exception {
        return execute();
    }

    public HttpResponse execute() throws Exception {
        return HttpRequestHelper.requestWithData(request, params);
    }

}
