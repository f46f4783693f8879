/*
 * Event wrapping one string value, stored exactly as passed in.
 */
package com.leaf.component.event;

public class StringEvent {
    public String value;

    public StringEvent(String value) {
        this.value = value;
    }
}
