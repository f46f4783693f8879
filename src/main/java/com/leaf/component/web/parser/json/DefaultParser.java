/*
 * Shared singleton Parser that hands JSON conversion to JsonHelper and logs conversion errors to
 * the H5 logger instead of throwing them.
 */
package com.leaf.component.web.parser.json;

import android.text.TextUtils;

import com.leaf.common.global.JsonHelper;
import com.leaf.component.constants.PrefGroups;
import com.leaf.component.web.parser.Parser;

import java.lang.reflect.Type;

/**
 * JSON参数转换：无类型或空串为null，String原样返回，其他按JSON解析，解析失败为null
 */
public class DefaultParser implements Parser {
    private static final DefaultParser instance = new DefaultParser();

    public static DefaultParser getInstance() {
        return instance;
    }

    @Override
    public Object parse(Type type, String text) {
        if (type == null || TextUtils.isEmpty(text)) {
            return null;
        }
        // This is an identity check on the Class: a String target takes the raw text, so text such
        // as abc is passed through unparsed.
        if (type == String.class) {
            return text;
        }
        try {
            return JsonHelper.fromJson(text, type);
        } catch (Exception e) {
            PrefGroups.h5Logger.logException(e);
            return null;
        }
    }
}
