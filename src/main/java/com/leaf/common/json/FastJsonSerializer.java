/*
 * Implements JsonSerializer with fastjson's static JSON facade, one call per method.
 */
package com.leaf.common.json;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * JsonSerializer backed by fastjson.
 */
public class FastJsonSerializer implements JsonSerializer {

    @Override
    public String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    @Override
    public <T> T fromJson(String json, Class<T> classOfT) {
        return JSON.parseObject(json, classOfT);
    }

    /**
     * The Type form carries generic arguments, such as those of a parameterized List, that a Class
     * object can't.
     */
    @Override
    public <T> T fromJson(String json, Type typeOfT) {
        return JSON.parseObject(json, typeOfT);
    }
}
