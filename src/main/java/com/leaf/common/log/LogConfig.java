/*
 * Supplies the per-level switches that TaggedLogger reads once, when it is constructed.
 */
package com.leaf.common.log;

public interface LogConfig {

    boolean isInfoEnabled();

    boolean isDebugEnabled();

    boolean isVerboseEnabled();

    boolean isWarnEnabled();
}
