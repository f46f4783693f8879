/*
 * Contract for anything that can be cancelled through one no-argument call.
 */
package com.leaf.common.task;

public interface TaskBase {

    void cancel();
}
