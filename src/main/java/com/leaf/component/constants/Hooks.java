package com.leaf.component.constants;

import com.leaf.component.http.ParamsConverter;
import com.leaf.component.http.ReflectParamsConverter;

/**
 * Global hooks.
 */
public class Hooks {

    /**
     * Default converter of request bodies: a Map passes as is, a bean becomes its fields.
     */
    public static ParamsConverter requestHook = new ReflectParamsConverter();
}
