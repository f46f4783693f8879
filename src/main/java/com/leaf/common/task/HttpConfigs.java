package com.leaf.common.task;

/**
 * Per thread: the name and group of the task running on it, set by TaskWrapper.
 */
public class HttpConfigs {

    private static final ThreadLocal<HttpConfig> configs = new ThreadLocal<HttpConfig>() {
        @Override
        protected HttpConfig initialValue() {
            return new HttpConfig();
        }
    };

    public static class HttpConfig {
        public String tag;
        public String group;
    }

    /**
     * Never null; both fields are null outside a task.
     */
    public static HttpConfig getConfig() {
        return configs.get();
    }
}
