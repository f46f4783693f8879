/*
 * Setup calls that route a JSON serializer to JsonHelper and logging settings to LogManager.
 */
package com.leaf.common.global;

import com.leaf.common.json.JsonSerializer;
import com.leaf.common.log.LogConfig;
import com.leaf.common.log.LogPrinter;

/**
 * 配置辅助类
 */
public class Bootstrap {

    /**
     * 设置JSON序列化工具
     */
    public static void setSerializer(JsonSerializer serializer) {
        JsonHelper.setSerializer(serializer);
    }

    /**
     * 配置日志打印
     */
    public static void configureLogging(String tag, LogPrinter printer, LogConfig config) {
        // Call this before any predefined LogManager logger is first fetched, because those
        // loggers cache the settings present at that moment.
        LogManager.init(tag, printer, config);
    }

}
