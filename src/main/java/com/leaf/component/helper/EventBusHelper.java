package com.leaf.component.helper;

import com.leaf.common.event.CommonService;

public final class EventBusHelper {
    /**
     * Taken from CDIHelper when the class loads, so injection must come first.
     */
    private static CommonService eventBus = CDIHelper.getInstance().iEvent;

    public static void register(Object object) {
        eventBus.register(object);
    }

    public static void unregister(Object object) {
        eventBus.unregister(object);
    }

    public static void post(Object event) {
        eventBus.post(event);
    }
}
