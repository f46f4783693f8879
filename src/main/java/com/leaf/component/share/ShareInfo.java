/*
 * Mutable holder of title, content and URL; any may be null.
 */
package com.leaf.component.share;

/**
 * 页面传来的分享内容
 */
public class ShareInfo {
    public String title;
    public String content;
    public String url;
}
