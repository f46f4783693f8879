/*
 * Request handed to the HTTP layer, built from a RequestBuilder that also acts as its
 * RequestConfig. Setters return this so they chain. getParams hands the base params (app version,
 * optional apiVersion) and the body to a ParamsConverter, so what is sent depends on that
 * converter. With DataParamsConverter, for example, the result holds only "data", and the version
 * is dropped. getHeaders copies the stored map on each call.
 */
package com.leaf.component.http;

import com.leaf.common.http.RequestConfig;
import com.leaf.component.constants.Hooks;
import com.leaf.component.helper.AppHelper;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest implements com.leaf.common.http.HttpRequest {
    private Map<String, String> headers;
    private Object body;
    private RequestConfig requestConfig;
    private String url;
    private ParamsConverter converter;

    private HttpRequest(RequestBuilder config) {
        this.requestConfig = config;
        // The builder's factories set this to Hooks.requestHook unless setConverter replaced it.
        this.converter = config.getConverter();
    }

    /**
     * 创建一个请求
     */
    public static HttpRequest create(RequestBuilder config) {
        return new HttpRequest(config);
    }

    private static synchronized Map<String, String> createHeaderMap() {
        return new HashMap<>();
    }

    @Override
    public Map<String, Object> getParams() {
        // Falls back to the hook when neither the builder nor setConverter supplied a converter.
        // The fallback is stored, so later calls reuse it.
        if (converter == null) {
            converter = Hooks.requestHook;
        }
        return converter.convert(buildParams(), body);
    }

    public HttpRequest setBody(Object bean) {
        this.body = bean;
        return this;
    }

    @Override
    public RequestConfig getConfig() {
        return requestConfig;
    }

    /**
     * The converter was captured from the original builder and is kept, while buildParams reads
     * the priority from this new config.
     */
    public HttpRequest setRequestConfig(RequestConfig requestConfig) {
        this.requestConfig = requestConfig;
        return this;
    }


    @Override
    public String getUrl() {
        return url;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call, so callers may change the result without touching the
        // stored headers.
        Map<String, String> ret = createHeaderMap();
        if (headers != null) {
            ret.putAll(headers);
        }
        return ret;
    }

    public HttpRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }


    private Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        // Rebuilt on every getParams call, so no state carries over between calls.
        params.put("version", AppHelper.getVersion());
        Integer version = requestConfig.getPriority();
        if (version != null)
            params.put("apiVersion", version);
        return params;
    }


    public HttpRequest setConverter(ParamsConverter converter) {
        // A null argument is ignored, so this cannot reset the converter to the hook default.
        if (converter != null) {
            this.converter = converter;
        }
        return this;
    }
}
