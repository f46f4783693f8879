/*
 * Implements ImageLoader on top of a Universal Image Loader instance and base DisplayImageOptions,
 * both supplied by the constructor. display copies the base options and overlays any fields set in
 * ImageOptions. It then hands the URI, view wrapper, options, optional target size and wrapped
 * listeners to the library. Synchronous loads go straight to the library, with local files turned
 * into file URIs. applyActions maps pause and resume codes, while stop clears only the memory
 * cache and destroy only the disk cache.
 */
package com.leaf.common.image.universal;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.leaf.common.image.ImageLoadListener;
import com.leaf.common.image.ImageLoader;
import com.leaf.common.image.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;

public class UniversalImageLoader implements ImageLoader {

    /**
     * Prepended to the absolute path in loadFile to form a URI the library can load.
     */
    private static final String FILE_PREFIX = "file:///";
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = null;
    private DisplayImageOptions displayOptions;

    /**
     * 构造函数注入代理实现
     */
    public UniversalImageLoader(com.nostra13.universalimageloader.core.ImageLoader loader, DisplayImageOptions options) {
        this.imageLoader = loader;
        this.displayOptions = options;
    }

    @Override
    public void display(ImageView view, String uri, ImageLoadListener loadListener, ImageOptions options) {
        // 创建ImageViewAware
        ImageViewAware imageAware = new ImageViewAware(view);

        ImageSize targetSize = null;
        // With no ImageOptions the shared base options are used as they are; otherwise a fresh
        // builder clones them, so the base is never modified.
        DisplayImageOptions ops = displayOptions;

        if (null != options) {
            // 使用options的设置
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .cloneFrom(displayOptions);
            if (null != options.cacheInMemory) {
                builder.cacheInMemory(options.cacheInMemory);
            }
            if (null != options.cacheOnDisk) {
                builder.cacheOnDisk(options.cacheOnDisk);
            }
            if (null != options.emptyResId) {
                builder.showImageForEmptyUri(options.emptyResId);
            }
            // A target size is made only when both dimensions are set; otherwise null is passed to
            // the library.
            if (null != options.width && null != options.height) {
                targetSize = new ImageSize(options.width, options.height);
            }
            // -1 marks an unset resource id, so only real ids override the base placeholders.
            if (options.failResId != -1) {
                builder.showImageOnFail(options.failResId);
            }
            if (options.loadingResId != -1) {
                builder.showImageOnLoading(options.loadingResId);
            }
            if (options.emptyResId != -1) {
                builder.showImageForEmptyUri(options.emptyResId);
            }

            ops = builder.build();
        }

        // Without a listener no adapters are created, and the library gets null callbacks.
        if (null == loadListener) {
            imageLoader.displayImage(uri, imageAware, ops, targetSize, null, null);
        } else {
            imageLoader.displayImage(uri, imageAware, ops, targetSize, new LoadingListenerAdapter(this, loadListener), new ProgressListenerAdapter(this, loadListener));
        }
    }

    @Override
    public Bitmap loadFile(File imageFile) {
        Bitmap bitmap = null;

        // A null file, a directory or a missing file yields null without touching the library.
        if (null != imageFile && imageFile.isFile() && imageFile.exists()) {
            String uri = FILE_PREFIX + imageFile.getAbsolutePath();
            /* 这里ImageLoader参数使用UIL默认值 */
            bitmap = imageLoader.loadImageSync(uri);
        }

        return bitmap;
    }


    @Override
    public Bitmap loadSync(String uri) {
        return imageLoader.loadImageSync(uri);
    }

    @Override
    public void applyActions(int... actions) {
        // Actions run in the given order, so PAUSE then RESUME leaves loading resumed; unknown
        // codes fall through the switch and are ignored.
        if (null != actions) {
            for (int action : actions) {
                switch (action) {
                    case ImageLoader.ACTION_RESUME:
                        imageLoader.resume();
                        break;
                    case ImageLoader.ACTION_PAUSE:
                        imageLoader.pause();
                        break;
                }
            }
        }
    }

    @Override
    public void stop() {
        imageLoader.clearMemoryCache();
    }

    @Override
    public void destroy() {
        imageLoader.clearDiskCache();
    }
}
