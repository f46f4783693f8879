/*
 * Lets a page set its header title from a CharSequence or a resource id.
 */
package com.leaf.component.base;

/**
 * 标题头相关
 */
public interface TitleView {

    void setTitle(CharSequence title);

    void setTitle(int resId);
}
