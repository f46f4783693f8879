package com.leaf.common.http.okhttp;

import com.leaf.common.http.HttpRequest;
import com.squareup.okhttp.Request;

/**
 * Has no setters, so both references stay as passed to the constructor.
 */
public class RequestPair {
    private HttpRequest request;
    private Request okRequest;

    public RequestPair(HttpRequest request, Request request1) {
        this.request = request;
        this.okRequest = request1;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public Request getOkRequest() {
        return okRequest;
    }
}
