/*
 * Static, synchronized store that gives out random UUID keys for objects held through soft
 * references, so the garbage collector may drop them under memory pressure. take returns an object
 * once and removes its key. acquire and release keep a count of users, and the release that brings
 * the count to zero empties the registry.
 */
package com.leaf.component.web;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SoftObjectRegistry {
    private static final Map<String, SoftReference<Object>> registry = new HashMap<String,
            SoftReference<Object>>();

    private static int refCount = 0;

    /**
     * Store an Object into the registry.
     */
    public synchronized static <T> String store(T object) {
        String key = newKey();
        while (registry.containsKey(key)) key = newKey();
        registry.put(key, new SoftReference<Object>(object));
        return key;
    }

    private static String newKey() {
        return UUID.randomUUID().toString();
    }

    public synchronized static <T> T take(String key) {
        SoftReference<Object> ref = registry.get(key);
        // Returns null for an unknown key or a collected object; the entry is removed in either
        // case.
        Object object = ref != null ? ref.get() : null;
        registry.remove(key);
        return (T) object;
    }

    public static synchronized void acquire() {
        refCount++;
    }

    public static synchronized void release() {
        refCount--;
        // The registry is cleared only when the count reaches exactly zero, so unpaired release
        // calls that make it negative leave entries in place.
        if (refCount == 0) registry.clear();
    }
}
