/*
 * Response handler for APIs that signal failure with an errcode field. parseResponse times parse
 * and logs the duration. parse turns an empty body into a network failure, a JSON object without
 * errcode into a SUCCESS result deserialised to the return type, and one with errcode into a
 * failure carrying errcode and errmsg. handleError maps transport exceptions to failure results.
 */
package com.leaf.component.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

public class ErrorAwareParser implements ResponseHandler {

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
        // IOExceptions also log the request URL. Any other exception gives the same ERROR_NETWORK
        // failure without logging.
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
        // A null body and an empty body are both reported as ERROR_NETWORK, not as a parse error.
        if (TextUtils.isEmpty(content)) {
            PrefGroups.primaryLogger.log("服务器数据返回异常");
            result = ApiResult.failure(ErrorCodes.ERROR_NETWORK, "服务器数据返回异常");
        } else {
            try {
                JSONObject json = JSON.parseObject(content);
                // The key's presence alone decides failure, whatever its value. For example,
                // {"errcode":"0","errmsg":"ok"} becomes a failure with code "0" and message "ok".
                if (!json.containsKey("errcode")) {
                    // The whole body, not a sub-field, is deserialised into returnType, so the
                    // response type must describe the complete JSON object.
                    final Object data = JsonHelper.fromJson(content, returnType);
                    result = new ApiResult(data, ErrorCodes.SUCCESS, null);
                } else {
                    result = ApiResult.failure(json.getString("errcode"), json.getString("errmsg"));
                }
            } catch (Exception e) {
                // A body that is not a JSON object (text, HTML, a bare null) is a parse failure.
                PrefGroups.primaryLogger.logError(e);
                result = ApiResult.failure(ErrorCodes.ERROR_DATA_PARSE, "服务器数据返回异常");
            }
        }
        return result;
    }
}
