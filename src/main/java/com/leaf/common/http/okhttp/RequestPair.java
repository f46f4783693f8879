/*
 * Holds an HttpRequest and an OkHttp Request, both set once in the constructor and exposed through
 * getters.
 */
package com.leaf.common.http.okhttp;

import com.leaf.common.http.HttpRequest;
import com.squareup.okhttp.Request;

public class RequestPair {
    private HttpRequest request;
    private Request okRequest;

    public RequestPair(HttpRequest request, Request okRequest) {
        this.request = request;
        this.okRequest = okRequest;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public Request getOkRequest() {
        return okRequest;
    }
}
