/*
 * Mutable holder for a single int; callers read and overwrite the public value field.
 */
package com.leaf.component.web;

public class CodeHolder {
    public int value;

    public CodeHolder(int value) {
        this.value = value;
    }
}
