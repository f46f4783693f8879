/*
 * Describes one bridge action, built fluently. ofHandler sets the handler class and path, then
 * setUrl and setTitle fill in the rest and return the same object for chaining. getGroup and
 * getName simply return the url and the path.
 */
package com.leaf.component.web.request;

import com.leaf.component.web.bridge.BaseWebHandler;

/**
 * 一个H5动作：处理类、方法名(path)、命名空间(url)、默认回调名(title)
 */
public class WebRoute {
    private Class<? extends BaseWebHandler> target;
    private String path;
    private String url;
    private String title;

    /**
     * The constructor is private so instances come only from ofHandler, and url and title stay
     * null until their setters run.
     */
    private WebRoute(Class<? extends BaseWebHandler> target, String path) {
        this.target = target;
        this.path = path;
    }

    public static WebRoute ofHandler(Class<? extends BaseWebHandler> target, String path) {
        return new WebRoute(target, path);
    }

    public WebRoute setUrl(String url) {
        this.url = url;
        return this;
    }

    public WebRoute setTitle(String title) {
        this.title = title;
        return this;
    }

    public Class<? extends BaseWebHandler> getTarget() {
        return target;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getGroup() {
        return getUrl();
    }

    public String getName() {
        return getPath();
    }
}
