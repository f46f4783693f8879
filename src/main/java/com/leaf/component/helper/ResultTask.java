/*
 * Like RequestTask, but returns the HttpResponse so the callback given to
 * submitRequestWithCallback receives it; the data comes from the shared MapRegistry.cache as it is
 * when the task runs.
 */
package com.leaf.component.helper;

import com.leaf.common.http.HttpResponse;
import com.leaf.common.util.support.MapRegistry;
import com.leaf.component.http.RequestBuilder;

import java.util.concurrent.Callable;

final class ResultTask implements Callable {
    final RequestBuilder request;

    ResultTask(RequestBuilder request) {
        this.request = request;
    }

    @Override
    public Object call() throws Exception {
        return execute();
    }

    public HttpResponse execute() throws Exception {
        return HttpRequestHelper.requestWithData(request, MapRegistry.cache);
    }
}
