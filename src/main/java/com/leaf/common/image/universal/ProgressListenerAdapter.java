/*
 * Forwards Universal Image Loader progress updates to an ImageLoadListener's onProgress, dropping
 * the URI and view.
 */
package com.leaf.common.image.universal;

import android.view.View;

import com.leaf.common.image.ImageLoadListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * UniversalImageLoader.display creates one per call, and only when a listener is given.
 */
class ProgressListenerAdapter implements ImageLoadingProgressListener {
    final UniversalImageLoader owner;
    final ImageLoadListener listener;

    ProgressListenerAdapter(UniversalImageLoader owner, ImageLoadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        listener.onProgress(current,total);
    }
}
