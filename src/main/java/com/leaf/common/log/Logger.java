package com.leaf.common.log;

/**
 * Implementations may drop any call by level. In TaggedLogger, error(Throwable) uses the
 * throwable's message, which can be null.
 */
public interface Logger {
    /**
     * log message
     */
    void info(String msg, Object... args);

    /**
     * logs error
     */
    void error(Throwable e);

    /**
     * logs error
     */
    void error(Throwable e, String msg, Object... args);

    /**
     * log message
     */
    void debug(String msg, Object... args);

    /**
     * log message
     */
    void verbose(String msg, Object... args);

    /**
     * log message
     */
    void warn(String msg, Object... args);
}
