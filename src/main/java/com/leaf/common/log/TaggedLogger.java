/*
 * Level flags start true; when a config is given they are copied from it once in the constructor,
 * so later config changes are not seen. Each call checks its flag and passes the tag, message and
 * arguments to the printer unchanged, leaving formatting to the printer.
 */
package com.leaf.common.log;

import android.support.annotation.NonNull;

/**
 * Filters by level and forwards to a LogPrinter under its tag.
 */
public class TaggedLogger implements Logger {

    private boolean infoEnabled = true;

    private boolean debugEnabled = true;

    private boolean verboseEnabled = true;

    private boolean warnEnabled = true;

    private LogPrinter printer;

    private String tag;

    /**
     * With a null config every level stays enabled.
     */
    public TaggedLogger(@NonNull String tag, @NonNull LogPrinter printer, LogConfig cfg) {
        this.printer = printer;
        this.tag = tag;
        if (cfg != null) {
            this.infoEnabled = cfg.isInfoEnabled();
            this.debugEnabled = cfg.isDebugEnabled();
            this.verboseEnabled = cfg.isVerboseEnabled();
            this.warnEnabled = cfg.isWarnEnabled();
        }
    }

    public TaggedLogger(String tag, LogPrinter printer) {
        this(tag, printer, null);
    }

    @Override
    public void info(String msg, Object... args) {
        if (infoEnabled) {
            printer.info(tag, msg, args);
        }
    }

    @Override
    public void debug(String msg, Object... args) {
        if (debugEnabled) {
            printer.debug(tag, msg, args);
        }
    }

    /**
     * Both error overloads are gated by the debug flag; LogConfig has no separate error switch.
     */
    @Override
    public void error(Throwable e) {
        if (debugEnabled) {
            // The throwable's own message becomes the log text, with no format arguments.
            printer.error(tag, e, e.getMessage());
        }
    }

    @Override
    public void error(Throwable e, String msg, Object... args) {
        if (debugEnabled) {
            printer.error(tag, e, msg, args);
        }
    }

    @Override
    public void verbose(String msg, Object... args) {
        if (verboseEnabled) {
            printer.verbose(tag, msg, args);
        }
    }

    @Override
    public void warn(String msg, Object... args) {
        if (warnEnabled) {
            printer.warn(tag, msg, args);
        }
    }
}
