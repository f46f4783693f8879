package com.leaf.component.helper;

/**
 * Marks the start and end of a finger-driven scroll; nothing is tracked yet.
 */
public class TouchScrollTracker {

    public static void begin() {
    }

    public static void end() {
    }
}
