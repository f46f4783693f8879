/*
 * Bridges Universal Image Loader's loading callbacks to this package's ImageLoadListener and logs
 * success and failure through the image logger. Start events are dropped. Cancellation is reported
 * as a failure with a null cause, so listeners see only complete or failed.
 */
package com.leaf.common.image.universal;

import android.graphics.Bitmap;
import android.view.View;

import com.leaf.common.global.LogManager;
import com.leaf.common.image.ImageLoadListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

 class LoadingListenerAdapter implements ImageLoadingListener{

    final UniversalImageLoader owner;
     final ImageLoadListener listener;

    LoadingListenerAdapter(UniversalImageLoader owner,ImageLoadListener listener){
        this.owner = owner;
        this.listener = listener;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // 加载失败原因
        LogManager.getImgLogger().info("onLoadingFailed:" + imageUri);
        // Unwraps FailReason to its Throwable so that listeners need no library types.
        listener.onFailed(imageUri,view,failReason.getCause());
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // 加载到图片
        LogManager.getImgLogger().info("onLoadingComplete:" + imageUri);
        listener.onComplete(view,loadedBitmap);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        listener.onFailed(imageUri,view,null);
    }
}
