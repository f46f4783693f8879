/*
 * Three integer state constants, numbered 0 to 2.
 */
package com.leaf.common.task;

public interface TaskStates {

    static final int STATE_IDLE = 0;

    static final int STATE_ACTIVE = 1;

    static final int STATE_DONE = 2;
}
