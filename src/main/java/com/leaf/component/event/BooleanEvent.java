/*
 * Event carrying one boolean flag, set once by the constructor.
 */
package com.leaf.component.event;

public class BooleanEvent {
    public boolean enabled;

    public BooleanEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
