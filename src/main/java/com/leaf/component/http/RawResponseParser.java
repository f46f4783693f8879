package com.leaf.component.http;

import android.text.TextUtils;

import com.leaf.common.global.JsonHelper;
import com.leaf.common.global.LogManager;
import com.leaf.common.http.HttpResponse;
import com.leaf.common.http.HttpTask;
import com.leaf.common.http.RequestConfig;
import com.leaf.common.http.ResponseHandler;
import com.leaf.component.constants.PrefGroups;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketException;

/**
 * Treats the whole body as the payload with no envelope. Every non-empty body that reads as the
 * return type is reported as SUCCESS.
 */
public class RawResponseParser implements ResponseHandler {

    @Override
    public HttpResponse parseResponse(String content, Type returnType) {
        long st = System.currentTimeMillis();
        HttpResponse result = parse(content, returnType);
        long et = System.currentTimeMillis();
        LogManager.getNetworkLogger().debug("解析用时：" + (et - st));
        return result;
    }

    @Override
    public HttpResponse handleError(HttpTask task, Exception error) {
        HttpResponse result = null;
        if (error instanceof IOException) {
            RequestConfig requestConfig = task.getRequest().getConfig();
            PrefGroups.primaryLogger.log("网络异常，url=%s", requestConfig.getBaseUrl());
            result = ApiResult.failure(ErrorCodes.ERROR_NETWORK, "网络异常");
        } else if (error instanceof SocketException) {
            result = null;
        } else {
            result = ApiResult.failure(ErrorCodes.ERROR_NETWORK, "网络异常");
        }
        return result;
    }

    public HttpResponse parse(String content, Type returnType) {
        HttpResponse result = null;
        // A null or empty body maps to ERROR_NETWORK.
        if (TextUtils.isEmpty(content)) {
            PrefGroups.primaryLogger.log("服务器数据返回异常");
            result = ApiResult.failure(ErrorCodes.ERROR_NETWORK, "服务器数据返回异常");
        } else {
            // A String type gets the body unchanged. Any other type goes through
            // JsonHelper.fromJson, and a body it cannot read is a parse failure.
            try {
                final Object data = returnType != String.class ? JsonHelper.fromJson(content, returnType) : content;
                result = new ApiResult(data, ErrorCodes.SUCCESS, null);
            } catch (Exception e) {
                PrefGroups.primaryLogger.logError(e);
                result = ApiResult.failure(ErrorCodes.ERROR_DATA_PARSE, "服务器数据返回异常");
            }
        }
        return result;
    }
}
