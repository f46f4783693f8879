/*
 * Sends the body itself as the parameter map and ignores the base params. A Map body is used
 * directly, and any other object becomes a map of its declared fields.
 */
package com.leaf.component.http;

import com.leaf.component.constants.PrefGroups;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ReflectParamsConverter implements ParamsConverter {
    @Override
    public final Map<String, Object> convert(Map<String, Object> basicParams, Object paramsObject) {
        return toMap(paramsObject);
    }


    private Map<String, Object> toMap(Object object) {
        Map<String, Object> map;
        try {
            map = object instanceof Map ? (Map<String, Object>) object : reflectFields(object);
        } catch (Exception e) {
            PrefGroups.defaultLogger.logError(e);
            // A reflection failure is logged and yields null rather than a partial map.
            map = null;
        }
        return map;
    }


    private Map<String, Object> reflectFields(Object object) throws Exception {
        Map<String, Object> ret = new HashMap<>();
        if (object != null) {
            Class<? extends Object> type = object.getClass();
            // Only fields declared on the object's own class are read, not inherited ones. A null
            // object gives an empty map.
            for (Field f : type.getDeclaredFields()) {
                // 使反射使用起来不受范围的限制
                f.setAccessible(true);
                String name = f.getName();
                Object val = f.get(object);
                // Keys are upper-cased field names, so a field userId is sent as USERID.
                ret.put(name.toUpperCase(), val);
            }
        }
        return ret;
    }
}
