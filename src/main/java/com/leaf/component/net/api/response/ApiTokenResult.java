/*
 * Plain holder of public fields: version code, description and download URL.
 */
package com.leaf.component.net.api.response;

/**
 * 版本检查结果
 */
public class ApiTokenResult {
    public int versionCode;
    public String description;
    public String downloadUrl;
}
