/*
 * Turns an HttpRequest into an OkHttpTask and runs it with an OkHttp client. createTask reads the
 * config's method and param type: Get and Delete put params in the query string, while Post and
 * Put encode them as form, JSON or multipart bodies and also fold in key=value pairs from getUrl.
 * It then sets the headers, builds the Request against the assembled URL and wraps a Call from
 * getClient in the task. RequestExecutor.executeTagged later calls performRequest, which runs the
 * task and logs its timing.
 */
package com.leaf.common.http.okhttp;

import android.net.Uri;

import com.leaf.common.global.JsonHelper;
import com.leaf.common.global.LogManager;
import com.leaf.common.http.HttpRequest;
import com.leaf.common.http.HttpTask;
import com.leaf.common.http.ParamType;
import com.leaf.common.http.RequestConfig;
import com.leaf.common.http.RequestExecutor;
import com.leaf.common.http.RequestMethod;
import com.leaf.common.http.ResponseHandler;
import com.leaf.component.constants.PrefGroups;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class OkHttpExecutor extends RequestExecutor {

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private OkHttpClient client;

    public OkHttpExecutor(ResponseHandler defaultHandler) {
        super(defaultHandler);
    }

    /**
     * Lazily creates a default OkHttpClient, with a warning, when setClient was not called first.
     * createTask always goes through here, so each Call uses whichever client is set at creation
     * time.
     */
    public OkHttpClient getClient() {
        if (client == null) {
            LogManager.getNetworkLogger().warn("please init client");
            client = new OkHttpClient();
        }
        return client;
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpTask createTask(HttpRequest request) {
        Map<String, Object> params = request.getParams();
        RequestConfig config = request.getConfig();
        RequestMethod method = config.getMethod();
        StringBuilder url = new StringBuilder(config.getBaseUrl());
        Request.Builder requestBuilder = new Request.Builder();
        final String tempUrl = request.getUrl();
        final String httpMethod = method.name().toUpperCase(Locale.US);
        switch (method) {
            case Get:
            case Delete:
                if (tempUrl != null) {
                    url.append(tempUrl);
                }
                if (params != null) {
                    int index = 0;
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        if (key == null || value == null) {
                            continue;
                        }
                        if (index == 0) {
                            if (url.lastIndexOf("?") == -1) {
                                url.append("?");
                            } else {
                                url.append("&");
                            }
                        } else {
                            url.append("&");
                        }
                        url.append(key).append('=').append(Uri.encode(value.toString()));
                        index++;
                    }
                }
                // Only the method is set here; the URL is applied after the switch for every
                // branch.
                requestBuilder.method(httpMethod, null);
                PrefGroups.primaryLogger.log("url=%s", url.toString());
                break;
            // For POST and PUT the URL stays the base URL alone; getUrl is parsed into body fields
            // instead.
            case Post:
            case Put:
                ParamType paramType = config.getParamType();
                switch (paramType) {
                    case normal:
                        FormEncodingBuilder body = new FormEncodingBuilder();
                        if (params != null) {
                            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
                            String value = null;
                            String key = null;
                            while (iterator.hasNext()) {
                                Map.Entry<String, Object> entry = iterator.next();
                                Object entryValue = entry.getValue();
                                // A null value is sent as an empty field rather than skipped,
                                // unlike on the Get path.
                                value = entryValue == null ? "" : entryValue.toString();
                                key = entry.getKey();
                                body.add(key, value);
                            }
                        }
                        // getUrl is read as "k=v&k=v", and each pair is added as-is without
                        // decoding. A piece that doesn't split into exactly two parts is dropped,
                        // so for "a=1&b&c=2=3" only a=1 is added.
                        if (tempUrl != null) {
                            String[] split = tempUrl.split("&");
                            for (String s : split) {
                                String[] keyValue = s.split("=");
                                if (keyValue.length == 2) {
                                    body.add(keyValue[0], keyValue[1]);
                                }
                            }
                        }
                        requestBuilder.method(httpMethod, body.build());
                        break;
                    case json:
                        // A null params map is replaced by a fresh one. Otherwise the pairs from
                        // getUrl are put into the very map getParams returned, overwriting params
                        // with the same key.
                        if (params == null) {
                            params = new HashMap<String, Object>();
                        }
                        if (tempUrl != null) {
                            String[] split = tempUrl.split("&");
                            for (String s : split) {
                                String[] keyValue = s.split("=");
                                if (keyValue.length == 2) {
                                    params.put(keyValue[0], keyValue[1]);
                                }
                            }
                        }
                        // The merged map, including the getUrl pairs, becomes the whole JSON body.
                        String json = JsonHelper.toJson(params);
                        RequestBody jsonBody = RequestBody.create(JSON_MEDIA_TYPE, json);
                        requestBuilder.method(httpMethod, jsonBody);
                        break;
                    case file:
                        MultipartBuilder multipartBody = new MultipartBuilder().type(MultipartBuilder.FORM);

                        if (params != null) {
                            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
                            String value = null;
                            String key = null;
                            while (iterator.hasNext()) {
                                Map.Entry<String, Object> entry = iterator.next();
                                Object entryValue = entry.getValue();
                                // Every File goes into a part named "Filedata", typed image/png
                                // and carrying the file's name, whatever its map key is; several
                                // files therefore share one part name.
                                if (entryValue instanceof File) {
                                    File file = (File) entry.getValue();
                                    multipartBody.addFormDataPart("Filedata", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
                                } else if (entryValue instanceof byte[]) {
                                    // byte[] values also use "Filedata" as both part name and
                                    // filename, typed as octet-stream.
                                    multipartBody.addFormDataPart("Filedata", "Filedata", RequestBody.create(MediaType.parse("application/octet-stream; charset=utf-8"), (byte[]) entryValue));
                                } else {
                                    // Other values become text parts, with null sent as an empty
                                    // string.
                                    value = entryValue == null ? "" : entryValue.toString();
                                    key = entry.getKey();
                                    multipartBody.addFormDataPart(key, value);
                                }

                            }
                        }
                        if (tempUrl != null) {
                            String[] split = tempUrl.split("&");
                            for (String s : split) {
                                String[] keyValue = s.split("=");
                                if (keyValue.length == 2) {
                                    multipartBody.addFormDataPart(keyValue[0], keyValue[1]);
                                }
                            }
                        }
                        requestBuilder.method(httpMethod, multipartBody.build());
                        break;
                }
                break;
        }

        // For file uploads the logged params go through describeParams, so files and byte arrays
        // appear as short summaries. The log shows the base URL, not the assembled one.
        String paramsJson = ParamType.file != config.getParamType() ? JsonHelper.toJson(params) : JsonHelper.toJson(describeParams(params));
        LogManager.getNetworkLogger().info("before request url=%s\nparms=%s\ndefaultParams=%s",
                request.getConfig().getBaseUrl(),
                paramsJson,
                tempUrl);
        Map<String, String> headers = request.getHeaders();
        if (headers != null) {
            // Headers.of builds the whole header set, and headers() replaces anything already on
            // the builder.
            Headers headerPairs = Headers.of(headers);
            requestBuilder.headers(headerPairs);
        }
        Request okRequest = requestBuilder
                .url(url.toString())
                .build();
        Call call = getClient().newCall(okRequest);
        return new OkHttpTask(request, call);
    }

    /**
     * Builds a copy of params for logging: a File becomes "path=...,size=..." with its length in
     * bytes, a byte[] becomes its length, and other values are kept. The real params map is left
     * unchanged.
     */
    private Map<String, Object> describeParams(Map<String, Object> params) {
        Map<String, Object> paramsDesc = new HashMap<String, Object>();
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) entry.getValue();
                StringBuilder descBuilder = new StringBuilder();
                descBuilder.append("path=").append(file.getPath()).append(",size=").append(file.length());
                value = descBuilder.toString();
            } else if (value instanceof byte[]) {
                byte[] bytes = (byte[]) entry.getValue();
                StringBuilder descBuilder = new StringBuilder();
                descBuilder.append("byte legth=").append(bytes.length);
                value = descBuilder.toString();
            }
            paramsDesc.put(entry.getKey(), value);
        }
        return paramsDesc;
    }

    @Override
    protected String performRequest(HttpTask task) throws Exception {
        long start = System.currentTimeMillis();
        String content = task.execute();
        long useTime = System.currentTimeMillis() - start;
        LogManager.getNetworkLogger().info("result url=%s%s \nuseTime=%d",
                task.getRequest().getConfig().getBaseUrl(),
                content,
                useTime);
        return content;
    }
}
