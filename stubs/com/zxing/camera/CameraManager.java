/*
 * Stand-in for the scanner library's camera manager (com.zxing.camera.CameraManager): a plain
 * device without a camera. It only keeps whether the driver is open and for which surface, so
 * the scan screen can open, start and stop; it never delivers preview frames.
 */
package com.zxing.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager cameraManager;

    private SurfaceHolder holder;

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
        this.holder = holder;
    }

    public void closeDriver() {
        holder = null;
    }
}
