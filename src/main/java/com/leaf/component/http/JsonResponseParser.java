/*
 * Response handler for APIs that wrap results in a status, result and data object. parse uses
 * status as the result code and result as the message, and converts data to the return type. A
 * body that cannot be parsed, or that parses to null, falls through to an ERROR_DATA_PARSE
 * failure. Timing and error handling match ErrorAwareParser.
 */
package com.leaf.component.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.leaf.common.global.LogManager;
import com.leaf.common.http.HttpResponse;
import com.leaf.common.http.HttpTask;
import com.leaf.common.http.RequestConfig;
import com.leaf.common.http.ResponseHandler;
import com.leaf.component.constants.PrefGroups;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.util.List;

public class JsonResponseParser implements ResponseHandler {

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
        if (TextUtils.isEmpty(content)) {
            PrefGroups.primaryLogger.log("服务器数据返回异常");
            result = ApiResult.failure(ErrorCodes.ERROR_NETWORK, "服务器数据返回异常");
        } else {

            try {
                JSONObject json = JSON.parseObject(content);
                // A null parse leaves result null, so the fallback failure below applies.
                if (json != null) {
                    String status = json.getString("status");
                    String res = json.getString("result");
                    Object obj = json.getObject("data", Object.class);

                    // With no data or no return type, the parsed value is kept as is. For
                    // String.class and List.class the caller gets data's text form, and any other
                    // type is reparsed from that text. For example, data {"id":1} with a bean type
                    // becomes that bean, while with String.class it stays the text {"id":1}.
                    final Object data =
                            obj != null && returnType != null ?
                                    (returnType == String.class || returnType == List.class) ?
                            obj.toString() : JSON.parseObject(obj.toString(), returnType) : obj;

                    // Success still depends on status equalling SUCCESS ("1000"). Any other
                    // status, or a missing one, gives a failure even though data is filled in.
                    result = new ApiResult(data, status, res);
                    if (!TextUtils.isEmpty(status)) {
                        switch (status) {
                            case "401":
                            default:
                                break;
                        }
                    }
                }
            } catch (Throwable e) {
                // Catching Throwable covers errors during type conversion as well. The cause is
                // logged, and result is either still null, so the fallback applies, or already
                // set.
                PrefGroups.primaryLogger.logError(e);
            }

            if (result == null) {
                result = ApiResult.failure(ErrorCodes.ERROR_DATA_PARSE, "服务器数据返回异常");
            }
        }

        return result;
    }
}
