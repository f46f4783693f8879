/*
 * Callable that runs one HttpRequest through HttpRequestHelper.executeRequest; call delegates to
 * execute, whose HttpResponse becomes the result TaskRunner.submitModelRequest delivers.
 */
package com.leaf.component.helper;

import com.leaf.common.http.HttpResponse;

import java.util.concurrent.Callable;

final class ModelRequestTask implements Callable {
    final com.leaf.component.http.HttpRequest model;

    ModelRequestTask(com.leaf.component.http.HttpRequest model) {
        this.model = model;
    }

    @Override
    public Object call() throws Exception {
        return execute();
    }

    public HttpResponse execute() throws Exception {
        return HttpRequestHelper.executeRequest(model);

    }

}
