package com.leaf.component.callback;

import com.leaf.common.http.HttpResponse;

import java.util.concurrent.Callable;

/**
 * An api callback that is also the request it waits for; a null response delivers nothing.
 */
public abstract class CallableApiCallback<T> extends ApiCallback<T> implements Callable<HttpResponse<T>> {

    public abstract HttpResponse<T> request() throws Exception;

    @Override
    public HttpResponse<T> call() throws Exception {
        return request();
    }
}
