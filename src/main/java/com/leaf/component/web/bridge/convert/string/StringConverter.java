/*
 * Converts a string argument by returning what SoftObjectRegistry.take gives for that key, and
 * passes a null argument through as null.
 */
package com.leaf.component.web.bridge.convert.string;

import com.leaf.component.web.SoftObjectRegistry;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.bridge.BaseWebHandler;

public class StringConverter extends BaseWebHandler<String> {

    @Override
    public Object handle(WebHost host, String arg) {
        return arg != null ? SoftObjectRegistry.take(arg) : null;
    }

}
