/*
 * Exposes a set of tagged PrefLogger instances whose methods each map to one logger level: info
 * for log and logKeyValue, error for log(Throwable), logError, logException and error, debug for d
 * and debug.
 */
package com.leaf.component.constants;

import com.leaf.common.global.LogManager;

/**
 * Named loggers. Each call takes its logger from LogManager at call time, so these fields may be
 * built before logging is configured.
 */
public class PrefGroups {

    public static final PrefLogger Logger = new PrefLogger("logger");
    public static final PrefLogger CrashLogger = new PrefLogger("crash");
    public static final PrefLogger defaultLogger = new PrefLogger("default");
    public static final PrefLogger primaryLogger = new PrefLogger("primary");
    public static final PrefLogger h5Logger = new PrefLogger("h5");

    public static class PrefLogger {

        private final String tag;

        PrefLogger(String tag) {
            this.tag = tag;
        }

        /**
         * A fresh lookup on every call; nothing is cached in this object.
         */
        private com.leaf.common.log.Logger logger() {
            return LogManager.newLogger(tag);
        }

        public void log(String msg, Object... args) {
            logger().info(msg, args);
        }

        public void log(Throwable e) {
            logger().error(e);
        }

        public void d(String msg, Object... args) {
            logger().debug(msg, args);
        }

        public void debug(String msg, Object... args) {
            logger().debug(msg, args);
        }

        public void verbose(String msg, Object... args) {
            logger().verbose(msg, args);
        }

        public void warn(String msg, Object... args) {
            logger().warn(msg, args);
        }

        /**
         * A Throwable among the args is logged as the error.
         */
        public void error(String msg, Object... args) {
            // The last Throwable among the args wins: error("x %s", e1, e2) logs e2 as the error,
            // and with no Throwable the error passed is null.
            Throwable error = null;
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    error = (Throwable) arg;
                }
            }
            logger().error(error, msg, args);
        }

        public void logError(Throwable e) {
            logger().error(e);
        }

        public void logException(Throwable e) {
            logger().error(e);
        }

        public void logKeyValue(String key, String value) {
            // Formats as key=value, e.g. logKeyValue("user", "42") logs user=42 at info level.
            logger().info("%s=%s", key, value);
        }
    }
}
