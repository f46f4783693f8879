/*
 * Sends each level to the matching android.util.Log call after formatting the message with any
 * arguments.
 */
package com.leaf.common.log.impl;

import android.util.Log;

import com.leaf.common.log.LogPrinter;

/**
 * Prints through android.util.Log; the message is formatted only when args are given.
 */
public class DefaultLogPrinter implements LogPrinter {

    /**
     * With args, format("id=%s", 5) gives "id=5"; with none, the message is kept unchanged, so a
     * lone % in it is not parsed.
     */
    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    @Override
    public void verbose(String tag, String message, Object... args) {
        Log.v(tag, format(message, args));
    }

    @Override
    public void error(String tag, Throwable error, String message, Object... args) {
        // The throwable is passed to Log.e so its stack trace is printed along with the message.
        Log.e(tag, format(message, args), error);
    }

    @Override
    public void debug(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    @Override
    public void info(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    @Override
    public void warn(String tag, String message, Object... args) {
        Log.w(tag, format(message, args));
    }
}
