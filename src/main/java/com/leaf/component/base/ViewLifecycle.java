package com.leaf.component.base;

import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * View生命周期
 */
public interface ViewLifecycle {
    /**
     * 视图Layout资源
     */
    @LayoutRes
    int getLayoutRes();

    /**
     * 视图构建
     */
    void setupView(View rootView);

    /**
     * 释放资源
     */
    void releaseView(View rootView);
}
