/*
 * Ignores the basic params and sends the whole body object as a single JSON string under the key
 * "data".
 */
package com.leaf.component.http;

import com.leaf.common.global.JsonHelper;

import java.util.HashMap;
import java.util.Map;

public class DataParamsConverter implements ParamsConverter {
    @Override
    public final Map<String, Object> convert(Map<String, Object> basicParams, Object paramsObject) {
        Map<String, Object> params = new HashMap<>();
        params.put("data", JsonHelper.toJson(paramsObject));
        return params;
    }

}
