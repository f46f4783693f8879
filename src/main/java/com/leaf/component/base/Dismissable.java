/*
 * Single-method contract for anything that can be closed on request.
 */
package com.leaf.component.base;

/**
 * 支持关闭
 */
public interface Dismissable {
    void dismiss();
}
