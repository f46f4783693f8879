package com.leaf.component.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.leaf.common.image.ImageLoadListener;
import com.leaf.common.image.ImageLoader;
import com.leaf.common.image.ImageOptions;
import com.leaf.common.image.WidthFitListener;
import com.leaf.component.constants.PrefGroups;

import java.io.File;

/**
 * Image loading helper.
 *
 * <p>Also adjusts an image view's height to its drawable's aspect ratio.</p>
 */
public final class ImageHelper {

    /**
     * Read once when this class is first used; a later change to the CDI helper's field is not
     * seen here.
     */
    private static ImageLoader imageLoader = CDIHelper.getInstance().imageDisplayLoader;

    // ==================== Display ====================

    public static void display(ImageView imageView, String url) {
        imageLoader.display(imageView, url, null, null);
    }

    public static void display(ImageView imageView, String url, int resId) {
        // The same resource shows while loading, on failure and for an empty url.
        ImageOptions options = ImageOptions.create()
                .setFailResId(resId)
                .setEmptyResId(resId)
                .setLoadingResId(resId);
        imageLoader.display(imageView, url, null, options);
    }

    public static void display(ImageView imageView, String url, ImageLoadListener listener) {
        imageLoader.display(imageView, url, listener, null);
    }

    public static void display(ImageView imageView, String url, ImageOptions options) {
        imageLoader.display(imageView, url, null, options);
    }

    public static void display(ImageView imageView, String url, ImageLoadListener listener,
                               ImageOptions options) {
        imageLoader.display(imageView, url, listener, options);
    }

    public static void displayWithRadius(ImageView imageView, String url, int radius) {
        imageLoader.display(imageView, url, new WidthFitListener(radius), null);
    }

    // ==================== Sizing ====================

    public static void adjustHeight(ImageView imageView) {
        // The view must already hold a drawable; the size comes from the drawable's intrinsic size.
        Drawable drawable = imageView.getDrawable();
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Keeps the drawable's aspect ratio at the current layout width: size 200x100 with width
        // 600 give height 300. Width must be a positive pixel size; integer division truncates,
        // and a zero-width drawable throws ArithmeticException.
        params.height = intrinsicHeight * params.width / intrinsicWidth;
        imageView.setLayoutParams(params);
        PrefGroups.defaultLogger.log("width=%d,height=%d", params.width, params.height);
    }

    // ==================== Bitmap Loading ====================

    public static Bitmap loadBitmap(String url) {
        return imageLoader.loadSync(url);
    }

    public static Bitmap loadBitmap(File file) {
        return imageLoader.loadFile(file);
    }

    // ==================== Loader Control ====================

    public static void clearMemoryCache() {
        imageLoader.stop();
    }

    public static void clearDiskCache() {
        imageLoader.destroy();
    }
}
