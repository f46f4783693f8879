/*
 * Static facade that delegates JSON conversion to one shared JsonSerializer installed through
 * Bootstrap; every method needs that serializer set first.
 */
package com.leaf.common.global;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.leaf.common.json.JsonSerializer;

import java.lang.reflect.Type;

/**
 * JSON序列化辅助类
 */
public class JsonHelper {

    private static JsonSerializer serializer;

    /**
     * Each call replaces the previous serializer; callers outside this package reach it through
     * Bootstrap.setSerializer.
     */
    protected static void setSerializer(JsonSerializer s) {
        serializer = s;
    }

    public static String toJson(@NonNull Object object) {
        return serializer.toJson(object);
    }

    @Nullable
    public static <T> T fromJson(@NonNull String json, @NonNull Class<T> classOfT) {
        return serializer.fromJson(json, classOfT);
    }

    @Nullable
    public static <T> T fromJson(@NonNull String json, @NonNull Type typeOfT) {
        return serializer.fromJson(json, typeOfT);
    }
}
