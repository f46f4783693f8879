/*
 * Stand-in for the scanner library's camera manager (com.zxing.camera.CameraManager): a plain
 * device without a camera. Opening needs a preview surface and, as on a device, the camera
 * permission, so the scan screen can open, start and stop; it never delivers preview frames.
 */
package com.zxing.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
    private static CameraManager cameraManager;
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    /**
     * Never null: before init a manager is made here, so closeDriver may be called while the
     * camera permission is still pending; opening fails then, as a device's camera does.
     */
    public static CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (appContext == null || appContext.checkCallingOrSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        if (holder == null) {
            throw new IOException("no preview surface");
        }
    }

    public void closeDriver() {
    }
}
