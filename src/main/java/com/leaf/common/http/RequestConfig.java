package com.leaf.common.http;

import android.support.annotation.NonNull;

import java.lang.reflect.Type;

/**
 * Per-request settings that the executors read: base URL, method, param encoding, response type
 * and an optional handler.
 */
public interface RequestConfig {

    /**
     * 获取基础url。
     *
     * @return 基础路径
     */
    @NonNull
    String getBaseUrl();

    /**
     * 请求方式。
     *
     * @return RequestMethod
     */
    RequestMethod getMethod();

    /**
     * 返回消息数据类型。
     *
     * @return Type
     */
    Type getResponseType();

    /**
     * 方法调用方式定义。
     *
     * @return ContentType
     */
    ContentType getContentType();

    /**
     * 参数类型定义。
     *
     * @return ParamType
     */
    ParamType getParamType();

    int getTimeout();

    /**
     * 请求组。
     */
    String getTag();

    /**
     * 请求优先级。
     *
     * @return 优先级
     */
    Integer getPriority();

    /**
     * May return null; RequestExecutor then falls back to its default handler.
     */
    ResponseHandler getHandler();
}
