/*
 * Turns the base params and a body object into the request's parameter map.
 */
package com.leaf.component.http;

import java.util.Map;

/**
 * 数据转换
 */
public interface ParamsConverter {

    Map<String, Object> convert(Map<String, Object> basicParams, Object paramsObject);
}
