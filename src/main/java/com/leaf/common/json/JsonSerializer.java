/*
 * Contract for turning objects into JSON strings and back, by Class or by Type.
 */
package com.leaf.common.json;

import java.lang.reflect.Type;

/**
 * JSON序列化接口
 */
public interface JsonSerializer {

    String toJson(Object object);

    <T> T fromJson(String json, Class<T> classOfT);

    <T> T fromJson(String json, Type typeOfT);
}
