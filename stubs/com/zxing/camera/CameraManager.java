/*
 * Stand-in for the scanner library's camera manager (com.zxing.camera.CameraManager): a plain
 * device without a camera. Opening needs a preview surface, so the scan screen can open, start
 * and stop; it never delivers preview frames.
 */
package com.zxing.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager cameraManager;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    /**
     * Never null: before init a manager is made here, so closeDriver/openDriver may be called
     * while the camera permission is still pending.
     */
    public static CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
    }

    public void closeDriver() {
    }
}
