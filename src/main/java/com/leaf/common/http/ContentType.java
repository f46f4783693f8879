package com.leaf.common.http;

/**
 * 方法调用方式。
 */
public enum ContentType {
}
