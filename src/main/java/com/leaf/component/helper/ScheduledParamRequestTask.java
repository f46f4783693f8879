/*
 * Callable that sends a request builder with its own parameter map through
 * HttpRequestHelper.requestWithData and returns the response; submitScheduledParamRequest creates
 * it and places the task in the caller's named group.
 */
package com.leaf.component.helper;

import com.leaf.common.http.HttpResponse;
import com.leaf.component.http.RequestBuilder;

import java.util.Map;
import java.util.concurrent.Callable;

final class ScheduledParamRequestTask implements Callable {
    final RequestBuilder request;
    final Map params;

    ScheduledParamRequestTask(RequestBuilder request, Map params) {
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
