/*
 * Runs on a worker thread and streams an HTTP response into the app's external downloads
 * directory. Before each message it posts to the handler, it leaves the directory, total length
 * and percentage in fields of the shared DownloadProgressDialog, so the handler reads those fields
 * on its own thread. A progress message follows each buffer written, and a finished or failed
 * message ends the run. A failure before or during the copy leads to the failed message.
 */
package com.leaf.component.ui.dialog;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Download thread of DownloadProgressDialog: saves builder.url as savePath/fileName and reports
 * 1 (progress), 2 (finished) or 3 (failed) to the dialog's handler.
 */
class DownloadRunnable implements Runnable {
    final DownloadProgressDialog dialog;

    DownloadRunnable(DownloadProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // getExternalFilesDir returns null when shared storage is unavailable, so that case is
            // turned into an IOException that reaches the failed report.
            File dir = dialog.getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                throw new IOException("no storage");
            }
            dialog.savePath = dir.getAbsolutePath();
            conn = (HttpURLConnection) new URL(dialog.builder.url).openConnection();
            // Any status other than 200 is reported as a failure, and the body is not saved.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // getContentLength is -1 when the server sends no length, which the percentage step
            // below treats as unknown.
            dialog.totalSize = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(new File(dir, dialog.fileName));
            byte[] buffer = new byte[8 * 1024];
            long count = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                // count is a long, so count * 100 does not overflow for large files; for example
                // 4,194,304 of 8,388,608 bytes gives 50.
                count += read;
                // progress is a percentage; unknown length stays at 0
                dialog.progress = dialog.totalSize > 0 ? (int) (count * 100 / dialog.totalSize) : 0;
                // One message is sent per 8 KB buffer, but the handler reads dialog.progress only
                // when it runs, so several queued messages may show the same latest value.
                dialog.handler.sendEmptyMessage(DownloadProgressDialog.MSG_PROGRESS);
            }
            out.flush();
            dialog.handler.sendEmptyMessage(DownloadProgressDialog.MSG_FINISHED);
        } catch (IOException | RuntimeException e) {
            // Runtime errors, such as a null activity, are reported the same way as I/O errors.
            dialog.handler.sendEmptyMessage(DownloadProgressDialog.MSG_FAILED);
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
            // disconnect runs after the streams are closed, even when closing them threw.
            if (conn != null) conn.disconnect();
        }
    }
}
