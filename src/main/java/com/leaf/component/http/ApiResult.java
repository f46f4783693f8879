/*
 * Common envelope for an API outcome: a result code, a message and typed data. Success depends
 * only on the code equalling ErrorCodes.SUCCESS. The factories build failure and success results,
 * and the parsers also use the public constructor.
 */
package com.leaf.component.http;

import com.leaf.common.http.HttpResponse;

/**
 * api统一返回结果
 */
public class ApiResult<T> implements HttpResponse {

    private ApiResult() {
    }

    public ApiResult(T data, String code, String message) {
        this.data = data;
        this.code = code;
        this.message = message;
    }

    /**
     * 网络请求失败
     */
    public static <T> ApiResult failure(String error, String text) {
        ApiResult<T> result = new ApiResult();
        result.data = null;
        result.code = error;
        result.message = text;
        return result;
    }

    /**
     * 请求成功数据
     */
    public static ApiResult success(Object data) {
        ApiResult result = new ApiResult();
        result.data = data;
        result.code = ErrorCodes.SUCCESS;
        // No message is set, so a success built here has a null message.
        return result;
    }

    private String code;

    private String message;

    private T data;

    @Override
    public String getMessage() {
        // Returns the code, not the text; the text is read through getErrorMessage or
        // getResultMessage.
        return code;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public boolean isSuccess() {
        // Calling equals on the constant means a null code simply counts as failure.
        return ErrorCodes.SUCCESS.equals(code);
    }

    public T getResultData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getResultMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
