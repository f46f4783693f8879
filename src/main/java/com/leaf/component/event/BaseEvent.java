/*
 * Empty event type that BaseFragment receives through its onEvent handler.
 */
package com.leaf.component.event;

public class BaseEvent {

}
