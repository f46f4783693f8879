/*
 * Adapts a greenrobot EventBus to CommonService, forwarding register, unregister and post
 * unchanged to the single bus given at construction.
 */
package com.leaf.common.event.impl;

import com.leaf.common.event.CommonService;

import de.greenrobot.event.EventBus;

/**
 * Delegates to EventBus; subscribers receive events in their public onEvent* methods.
 */
public class EventBusCommonService implements CommonService {

    private final EventBus eventBus;

    public EventBusCommonService(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    @Override
    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    @Override
    public void post(Object event) {
        // Which subscribers receive the event, and on which threads, follows EventBus's own rules
        // for each onEvent method.
        eventBus.post(event);
    }
}
