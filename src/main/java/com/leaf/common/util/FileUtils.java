package com.leaf.common.util;

import java.io.Closeable;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Closes without throwing; null is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // ignored
        }
    }
}
