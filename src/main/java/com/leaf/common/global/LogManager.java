/*
 * Builds TaggedLogger instances whose tag is a shared prefix plus a suffix, taking a shared
 * printer and config stored by init. init must run before newLogger or any predefined getter,
 * since those read the static prefix, printer and config directly. The five predefined loggers are
 * created lazily under the class lock and then cached, so they keep the settings present at first
 * use, and a later init does not change them. getDefaultPrinter works on its own: init never
 * installs the printer it creates.
 */
package com.leaf.common.global;

import com.leaf.common.log.LogConfig;
import com.leaf.common.log.LogPrinter;
import com.leaf.common.log.TaggedLogger;
import com.leaf.common.log.impl.DefaultLogPrinter;

/**
 * 日志工具类，提供TaggedLogger实例
 */
public class LogManager {

    /**
     * Created on the first getDefaultPrinter call; neither newLogger nor init reads it.
     */
    private static LogPrinter defaultPrinter;
    private static LogPrinter silentPrinter;
    private static LogConfig logConfig;
    private static LogPrinter logPrinter;
    /**
     * Prefix joined to every logger tag with no separator, e.g. prefix "App" plus "network" gives
     * "Appnetwork".
     */
    private static String tag;

    /**
     * 接口添加日志打印机制
     */
    private static TaggedLogger networkLogger;

    /**
     * 任务添加日志打印机制
     */
    private static TaggedLogger taskLogger;

    /**
     * 图片添加日志打印机制
     */
    private static TaggedLogger imgLogger;

    private static TaggedLogger utilLogger;
    private static TaggedLogger parseLogger;

    /**
     * Synchronized so concurrent first calls create a single DefaultLogPrinter.
     */
    public static synchronized LogPrinter getDefaultPrinter() {
        // initialize
        if (defaultPrinter == null) {
            defaultPrinter = new DefaultLogPrinter();
        }
        return defaultPrinter;
    }

    /**
     * Only stores references; loggers already built keep their flags, because TaggedLogger copies
     * the config values in its constructor.
     */
    protected static void init(String tagPrefix, LogPrinter printer, LogConfig config) {
        tag = tagPrefix;
        logConfig = config;
        logPrinter = printer;
    }

    /**
     * build a new tagged logger
     */
    public static TaggedLogger newLogger(String tag) {
        // Uses both the printer and the config from init; the other overloads swap in the given
        // printer or config but all share the prefix.
        return new TaggedLogger(LogManager.tag + tag, logPrinter, logConfig);
    }

    public static TaggedLogger newLogger(String tag, LogPrinter printer,
                                         LogConfig config) {
        return new TaggedLogger(LogManager.tag + tag, printer, config);
    }

    public static TaggedLogger newLogger(String tag, LogPrinter printer) {
        return new TaggedLogger(LogManager.tag + tag, printer, logConfig);
    }

    public static TaggedLogger newLogger(String tag, LogConfig config) {
        return new TaggedLogger(LogManager.tag + tag, logPrinter, config);
    }

    // ====================================
    // predefined loggers
    // ====================================

    public static synchronized TaggedLogger getNetworkLogger() {
        // The synchronized check-then-create gives concurrent first callers one shared instance.
        if (networkLogger == null) {
            networkLogger = newLogger("network");
        }
        return networkLogger;
    }

    public static synchronized TaggedLogger getTaskLogger() {
        if (taskLogger == null) {
            taskLogger = newLogger("task");
        }
        return taskLogger;
    }

    public static synchronized TaggedLogger getImgLogger() {
        if (imgLogger == null) {
            imgLogger = newLogger("img");
        }
        return imgLogger;
    }

    public static synchronized TaggedLogger getUtilLogger() {
        if (utilLogger == null) {
            utilLogger = newLogger("util");
        }
        return utilLogger;
    }

    public static synchronized TaggedLogger getParseLogger() {
        if (parseLogger == null) {
            parseLogger = newLogger("parse");
        }
        return parseLogger;
    }
}
