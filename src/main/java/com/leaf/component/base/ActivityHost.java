package com.leaf.component.base;

import android.content.Context;
import android.content.Intent;

/**
 * Anything that can start a screen for a result and supply a context.
 */
public interface ActivityHost {
    /**
     * 启动界面
     *
     * @param intent      跳转目标页面
     * @param requestCode 请求码
     */
    void startActivityForResult(Intent intent, int requestCode);

    /**
     * 获取界面上下文
     */
    Context getContext();
}
