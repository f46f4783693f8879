/*
 * Pairs a FragmentActivity with a folder; both are fixed at construction and neither can be
 * replaced.
 */
package com.leaf.component.helper;

import android.support.v4.app.FragmentActivity;

import java.io.File;

/**
 * 页面的图片目录
 */
public class ImageFolderHelper {
    private final FragmentActivity activity;
    private final File folder;

    public ImageFolderHelper(FragmentActivity activity, File folder) {
        this.activity = activity;
        this.folder = folder;
    }
}
