package com.leaf.common.global;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide map of soft references. The collector may clear a value under memory pressure, so
 * contains can be true while get returns null.
 */
public final class SoftCache {

    private static Map<String, SoftReference<Object>> getEntries() {
        return entries;
    }

    /**
     * Returns null both for an absent key and for a cleared reference. The cast is unchecked, so a
     * wrong T fails at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        SoftReference<Object> sref = getEntries().get(key);
        return (T) (sref == null ? null : sref.get());
    }

    public static <T> void put(String key, T t) {
        getEntries().put(key, new SoftReference<Object>(t));
    }

    public static void remove(String key) {
        getEntries().remove(key);
    }

    public static boolean contains(String key) {
        return getEntries().containsKey(key);
    }

    private final static Map<String, SoftReference<Object>> entries = new HashMap<String, SoftReference<Object>>();

}
