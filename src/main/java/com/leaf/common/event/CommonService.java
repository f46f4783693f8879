/*
 * Event bus contract: subscribers register and unregister, and post publishes events.
 */
package com.leaf.common.event;

/**
 * 事件总线
 */
public interface CommonService {

    void register(Object subscriber);

    void unregister(Object subscriber);

    void post(Object event);
}
