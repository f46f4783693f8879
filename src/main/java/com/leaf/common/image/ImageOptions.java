/*
 * Per-request display settings, built fluently from create() and read field by field by
 * UniversalImageLoader.display. Boxed fields let null mean unset; the resource ids instead start
 * at -1 for unset.
 */
package com.leaf.common.image;

import android.support.annotation.DrawableRes;

public class ImageOptions {

    /**
     * Private so that instances come only from create().
     */
    private ImageOptions() {
    }

    /**
     * -1 means no placeholder; display skips loading and fail ids equal to -1.
     */
    public Integer loadingResId = -1;
    public Integer failResId = -1;
    public Integer emptyResId = -1;

    /**
     * Both must be set for a target size to be passed; setting only one has no effect.
     */
    public Integer width;
    public Integer height;

    /**
     * Both default to true and are never null from create(), so they always override the base
     * caching options.
     */
    public Boolean cacheInMemory = true;
    public Boolean cacheOnDisk = true;

    public static ImageOptions create() {
        return new ImageOptions();
    }

    /**
     * 当图片加载时显示指定的图片
     *
     * @param resId 图片resource id
     */
    public ImageOptions setLoadingResId(@DrawableRes int resId) {
        this.loadingResId = resId;
        return this;
    }

    /**
     * 加载失败时，显示指定的图片
     *
     * @param resId 图片resource id
     */
    public ImageOptions setFailResId(@DrawableRes int resId) {
        this.failResId = resId;
        return this;
    }

    public ImageOptions setEmptyResId(@DrawableRes int resId) {
        this.emptyResId = resId;
        return this;
    }

    public ImageOptions setWidth(int width) {
        this.width = width;
        return this;
    }

    public ImageOptions setHeight(int height) {
        this.height = height;
        return this;
    }

    public ImageOptions setCacheInMemory(boolean cacheInMemory) {
        this.cacheInMemory = cacheInMemory;
        return this;
    }

    public ImageOptions setCacheOnDisk(boolean cacheOnDisk) {
        this.cacheOnDisk = cacheOnDisk;
        return this;
    }
}
