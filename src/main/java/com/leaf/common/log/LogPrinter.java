package com.leaf.common.log;

/**
 * Receives the logger's tag plus the message and args exactly as the TaggedLogger caller passed
 * them.
 */
public interface LogPrinter {
    /**
     * log tag with message
     */
    void verbose(String tag, String message, Object... args);

    /**
     * log error
     */
    void error(String tag, Throwable error, String message, Object... args);

    /**
     * log tag with message
     */
    void debug(String tag, String message, Object... args);

    /**
     * log tag with message
     */
    void info(String tag, String message, Object... args);

    /**
     * log tag with message
     */
    void warn(String tag, String message, Object... args);
}
