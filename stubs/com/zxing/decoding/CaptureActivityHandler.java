/*
 * Stand-in for the scanner library's capture handler (com.zxing.decoding.CaptureActivityHandler):
 * a plain device without camera frames, so nothing is decoded here (pictures go through
 * QrCodeActivity.decodeBitmap). Starting and restarting the preview redraws the viewfinder;
 * after quitSynchronously() messages are ignored.
 */
package com.zxing.decoding;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.leaf.app.R;
import com.leaf.app.view.activity.QrCodeActivity;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
    private final QrCodeActivity activity;
    private boolean running;

    public CaptureActivityHandler(QrCodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        running = true;
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (running && message.what == R.id.restart_preview) {
            activity.drawViewfinder();
        }
    }

    public void quitSynchronously() {
        running = false;
        removeMessages(R.id.restart_preview);
    }
}
