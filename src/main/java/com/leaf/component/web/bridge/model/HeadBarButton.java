/*
 * Holds one header button's icon, text and click event name; WebViewActivity prefers the icon over
 * the text.
 */
package com.leaf.component.web.bridge.model;

/**
 * 头部按钮
 */
public class HeadBarButton {
    public String icon;
    public String clickEvent;
    public String text;
}
