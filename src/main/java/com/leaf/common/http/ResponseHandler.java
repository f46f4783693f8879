package com.leaf.common.http;

import java.lang.reflect.Type;

/**
 * 响应处理器。
 */
public interface ResponseHandler {

    /**
     * 处理错误。
     */
    public HttpResponse handleError(HttpTask task, Exception e);

    /**
     * 解析结果。
     *
     * @param body  返回结果
     * @param type  响应类型
     */
    public HttpResponse parseResponse(String body, Type type);
}
