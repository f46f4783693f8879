/*
 * Outcome of one request: a message, error text, a success flag and typed data.
 */
package com.leaf.common.http;

public interface HttpResponse<T> {

    String getMessage();

    /**
     * 获取响应数据。
     *
     * @return 实体对象
     */
    T getData();

    String getErrorMessage();

    boolean isSuccess();
}
