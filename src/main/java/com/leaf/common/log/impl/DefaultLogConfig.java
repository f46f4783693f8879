/*
 * Log switches that all return true, so any caller checking info, debug, verbose or warn logs at
 * that level; no error check is declared here.
 */
package com.leaf.common.log.impl;

import com.leaf.common.log.LogConfig;

/**
 * The app's log configuration: every level is on.
 */
public class DefaultLogConfig implements LogConfig {

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isVerboseEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }
}
