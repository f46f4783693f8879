/*
 * Base request that holds a config plus the headers, body params and url that subclasses assign to
 * the protected fields. The getters hand back those fields themselves, so callers share the same
 * map instances.
 */
package com.leaf.common.http;

import java.util.Map;

public abstract class BaseHttpRequest implements HttpRequest {

    protected RequestConfig config;
    protected Map<String, String> headers;
    protected Map<String, Object> bodyParams;
    protected String url;

    public BaseHttpRequest(RequestConfig builder) {
        this.config = builder;
    }

    @Override
    public RequestConfig getConfig() {
        return config;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, Object> getParams() {
        return bodyParams;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
