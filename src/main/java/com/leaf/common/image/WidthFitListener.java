/*
 * Load listener that, on success, sets the view's layout width to a fixed value and its height to
 * keep the bitmap's aspect ratio; failures and progress are ignored.
 */
package com.leaf.common.image;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.leaf.component.constants.PrefGroups;

/**
 * 图片加载完毕后，自动调整View的宽高
 */
public class WidthFitListener implements ImageLoadListener {

    private int targetWidth;

    public WidthFitListener(int width) {
        targetWidth = width;
    }

    @Override
    public void onComplete(View view, Bitmap loadedBitmap) {
        ViewGroup.LayoutParams lay = view.getLayoutParams();
        // Guards the division below; a zero target width also leaves the layout untouched.
        if (loadedBitmap.getWidth() == 0 || targetWidth == 0) {
            return;
        }
        lay.width = targetWidth;
        // Integer math truncates: a target of 300 with a 400x250 bitmap gives 300*250/400 = 187.
        lay.height = targetWidth * loadedBitmap.getHeight() / loadedBitmap.getWidth();
        view.setLayoutParams(lay);
        PrefGroups.defaultLogger.verbose("width=%d,height=%d", lay.width, lay.height);
    }

    @Override
    public void onFailed(String imageUri, View view, Throwable failReason) {

    }

    @Override
    public void onProgress(int current, int total) {

    }
}
