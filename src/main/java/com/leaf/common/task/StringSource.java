package com.leaf.common.task;

/**
 * Supplies a string such as a page id, used as a task group.
 */
public interface StringSource {

    String getValue();
}
