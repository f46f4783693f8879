package com.leaf.component.analytics;

/**
 * Activity Or Fragment 实现这个接口提供页面名称.
 */
public interface PageProvider {

    /**
     * Used as the analytics page key, so it should stay stable for a page.
     */
    String getPageName();
}
