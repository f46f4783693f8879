/*
 * Describes one API call (path, method, response type, parser and converter) and serves as the
 * RequestConfig that HttpRequest and the handlers read. Instances come only from the static
 * factories. These set the method to Post or Get, the param type to normal and the converter to
 * Hooks.requestHook; setParser and setConverter then chain. The full URL is resolved from the path
 * on the first getBaseUrl and cached.
 */
package com.leaf.component.http;

import com.leaf.common.http.ContentType;
import com.leaf.common.http.ParamType;
import com.leaf.common.http.RequestConfig;
import com.leaf.common.http.RequestMethod;
import com.leaf.common.http.ResponseHandler;
import com.leaf.component.constants.Hooks;

import java.lang.reflect.Type;

public final class RequestBuilder implements RequestConfig {

    private String url;
    private String path;
    private RequestMethod method;
    private Type responseType;
    private Integer apiVersion;
    private ResponseHandler parser;
    private String tag;
    private ParamsConverter converter;
    private ParamType paramType;

    private RequestBuilder() {
    }

    /**
     * Leaves responseType null, so JsonResponseParser keeps data as parsed without converting it.
     */
    public static RequestBuilder post(String path) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.path = path;
        requestBuilder.method = RequestMethod.Post;
        requestBuilder.paramType = ParamType.normal;
        requestBuilder.converter = Hooks.requestHook;
        return requestBuilder;
    }

    public static RequestBuilder postWithType(String path, Type type) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.responseType = type;
        requestBuilder.path = path;
        requestBuilder.method = RequestMethod.Post;
        requestBuilder.paramType = ParamType.normal;
        requestBuilder.converter = Hooks.requestHook;
        return requestBuilder;
    }

    public static RequestBuilder get(String path, Type responseType) {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.responseType = responseType;
        requestBuilder.path = path;
        requestBuilder.method = RequestMethod.Get;
        requestBuilder.paramType = ParamType.normal;
        requestBuilder.converter = Hooks.requestHook;
        return requestBuilder;
    }


    @Override
    public ParamType getParamType() {
        return paramType;
    }

    @Override
    public String getBaseUrl() {
        // Computed once, so later changes to the system property do not affect an already-resolved
        // builder. Path must be non-null.
        if (url == null) {
            // A path that contains a scheme anywhere is used unchanged. Otherwise it is appended
            // to the base from the leaf.api.base system property, or to the built-in default. No
            // separator is inserted, so a base ending "apiNew" plus path "user" gives
            // "apiNewuser".
            if (!path.contains("http://") && !path.contains("https://")) {
                url = System.getProperty("leaf.api.base", "http://default.service.example/app/apiNew") + path;
            } else {
                url = path;
            }

        }
        return url;
    }

    @Override
    public RequestMethod getMethod() {
        return method;
    }


    @Override
    public Type getResponseType() {
        return responseType;
    }

    @Override
    public ContentType getContentType() {
        return null;
    }

    @Override
    public int getTimeout() {
        // 10 * 1000 = 10000, the same for every request.
        return 10 * 1000;
    }

    /**
     * apiVersion is exposed as the priority. HttpRequest sends it as the "apiVersion" param only
     * when it is non-null.
     */
    @Override
    public Integer getPriority() {
        return apiVersion;
    }

    @Override
    public ResponseHandler getHandler() {
        return parser;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public ParamsConverter getConverter() {
        return converter;
    }

    public RequestBuilder setParser(ResponseHandler parser) {
        this.parser = parser;
        return this;
    }

    /**
     * Unlike HttpRequest.setConverter this accepts null, and HttpRequest then falls back to
     * Hooks.requestHook when it builds params.
     */
    public RequestBuilder setConverter(ParamsConverter converter) {
        this.converter = converter;
        return this;
    }
}
