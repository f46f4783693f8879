/*
 * Callback contract for one image load, reporting success with the bitmap, failure with its cause,
 * and progress counts.
 */
package com.leaf.common.image;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadListener {

    void onComplete(View view, Bitmap loadedBitmap);

    void onFailed(String imageUri, View view, Throwable failReason);

    void onProgress(int current, int total);
}
