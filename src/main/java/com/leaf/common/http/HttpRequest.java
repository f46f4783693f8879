package com.leaf.common.http;

import java.util.Map;

public interface HttpRequest {

    RequestConfig getConfig();

    /**
     * 获取请求头信息。
     *
     * @return headers
     */
    Map<String, String> getHeaders();

    /**
     * 获取请求参数列表。
     *
     * @return 请求参数
     */
    Map<String, Object> getParams();

    /**
     * 获取路径。
     *
     * @return 请求url
     */
    String getUrl();
}
