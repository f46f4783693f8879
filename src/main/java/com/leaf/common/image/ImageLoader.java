/*
 * Abstraction over an image loading backend: synchronous loads, asynchronous display into an
 * ImageView, and lifecycle controls.
 */
package com.leaf.common.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * 图片加载类
 */
public interface ImageLoader {

    /**
     * Codes for applyActions; UniversalImageLoader ignores any other value.
     */
    int ACTION_RESUME = 1;
    int ACTION_PAUSE = 2;

    /**
     * 加载文件图片（同步）
     */
    Bitmap loadFile(File imageFile);

    /**
     * 同步方式加载图片
     */
    Bitmap loadSync(String uri);

    /**
     * 将图片加载到view上显示
     */
    void display(ImageView view, String uri, ImageLoadListener loadListener, ImageOptions options);

    void applyActions(int... actions);

    void stop();

    void destroy();

}
