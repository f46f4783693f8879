/*
 * Holds a public, non-final Map slot and a factory for raw maps. cache starts as null and is only
 * set by callers. createMap returns a new, empty, unsynchronized HashMap on every call.
 */
package com.leaf.common.util.support;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>类名称</>: MapRegistry
 * <p>类描述</>: Map注册器
 */
@SuppressWarnings("rawtypes")
public abstract class MapRegistry {
    // Fields
    // -----------------------------------------------------------------------------------------------------------------

    public static Map cache = null;

    // Static Public
    // -----------------------------------------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    public static Map createMap() {
        return new HashMap();
    }
}
