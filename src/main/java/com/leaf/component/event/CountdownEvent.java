/*
 * Countdown notice that pairs a key with its current count.
 */
package com.leaf.component.event;

/**
 * 读秒通知
 */
public class CountdownEvent {
    public long key;
    public int count;
}
