/*
 * Each constant names a cache subfolder, which getFolder places under the external cache
 * directory, or the internal one when external storage is unavailable, creating it if missing.
 */
package com.leaf.component.constants;

import android.content.Context;

import com.leaf.common.global.AppContext;

import java.io.File;
import java.io.IOException;

/**
 * 应用的缓存目录
 */
public enum Folders {
    upload_img;

    public File getFolder() {
        Context context = AppContext.getAppContext();
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File folder = new File(root, name());
        folder.mkdirs();
        return folder;
    }

    /**
     * 在目录下新建一个空的临时文件
     */
    public File newTempFile() {
        try {
            return File.createTempFile(name(), ".jpg", getFolder());
        } catch (IOException e) {
            PrefGroups.h5Logger.logException(e);
            // If createTempFile fails, a name built from the current time is returned, and that
            // file is not created here.
            return new File(getFolder(), name() + System.currentTimeMillis() + ".jpg");
        }
    }
}
