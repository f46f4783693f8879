/*
 * Fire-and-forget Callable: sends the request with the shared MapRegistry.cache map as data and
 * returns null, so TaskRunner.submitRequest delivers no response.
 */
package com.leaf.component.helper;

import com.leaf.common.util.support.MapRegistry;
import com.leaf.component.http.RequestBuilder;

import java.util.concurrent.Callable;

final class RequestTask implements Callable {
    final RequestBuilder request;

    RequestTask(RequestBuilder request) {
        this.request = request;
    }

    @Override
    public Object call() throws Exception {
        HttpRequestHelper.requestWithData(request, MapRegistry.cache);
        return null;
    }
}
