/*
 * Base for request classes that run a RequestBuilder through HttpRequestHelper and return the
 * resulting HttpResponse directly.
 */
package com.leaf.component.base;

import com.leaf.common.http.HttpResponse;
import com.leaf.common.util.support.MapRegistry;
import com.leaf.component.helper.HttpRequestHelper;
import com.leaf.component.http.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

public abstract class RequestBase {

    protected <T> HttpResponse<T> request(RequestBuilder builder) {
        // With no explicit data, MapRegistry.cache is passed as the data argument.
        return HttpRequestHelper.requestWithData(builder, MapRegistry.cache);
    }

    protected <T> HttpResponse<T> request(RequestBuilder builder, Object data) {
        return HttpRequestHelper.requestWithData(builder, data);
    }

    protected Map<String, Object> newParams() {
        // Returns a new mutable map on each call, so callers can fill in parameters freely.
        return new HashMap<>();
    }
}
