/*
 * String codes carried by ApiResult; isSuccess accepts SUCCESS and nothing else. ERROR_DATA and
 * ERROR_DATA_PARSE share the value "-333", so a code comparison cannot tell them apart.
 */
package com.leaf.component.http;

public interface ErrorCodes {

    /**
     * Api请求成功
     */
    public static final String SUCCESS = "1000";
    /**
     * Api请求数据错误
     */
    public static final String ERROR_DATA = "-333";

    public static final String ERROR_UNKNOWN = "-11111";
    /**
     * Api网络请求错误
     */
    public static final String ERROR_NETWORK = "-1";

    public static final String ERROR_TOKEN = "-222";

    /**
     * 服务器返回数据格式错误
     */
    public static final String ERROR_DATA_PARSE = "-333";

    public static final String ERROR_SERVER = "-444";

}
