/*
 * Holds the single url field that a web bridge request carries, read through getUrl.
 */
package com.leaf.component.web.bridge.model;

/**
 * 打开网页参数
 */
public class UrlRequest {
    public String url;

    public String getUrl() {
        return url;
    }
}
