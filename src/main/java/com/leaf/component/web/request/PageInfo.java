/*
 * Holder with no setters: values are set in create() and afterwards only read through the getters.
 */
package com.leaf.component.web.request;

/**
 * url协议解析结果：命名空间(title)、动作(url)、参数JSON(referrer)、回调名(tag)
 */
public class PageInfo {
    private String title;
    private String url;
    private String referrer;
    private String tag;

    /**
     * Arguments are stored exactly as given, nulls included; nothing is checked or parsed here.
     */
    public static PageInfo create(String title, String url, String referrer, String tag) {
        PageInfo info = new PageInfo();
        info.title = title;
        info.url = url;
        info.referrer = referrer;
        info.tag = tag;
        return info;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getTag() {
        return tag;
    }
}
