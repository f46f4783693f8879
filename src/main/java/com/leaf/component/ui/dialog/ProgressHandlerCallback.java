/*
 * Runs on the thread of the handler it is attached to and turns the worker's messages into UI
 * changes, reading the progress and total size that the worker left on the shared dialog.
 */
package com.leaf.component.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.leaf.component.helper.ToastUtils;

/**
 * Shows DownloadRunnable's reports: 1 progress, 2 finished (install), 3 failed.
 */
class ProgressHandlerCallback implements Handler.Callback {
    final DownloadProgressDialog dialog;

    ProgressHandlerCallback(DownloadProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case DownloadProgressDialog.MSG_PROGRESS:
                dialog.progressBar.setProgress(dialog.progress);
                // The downloaded amount is estimated from the percentage: a total of 10,485,760
                // bytes at 50 percent gives 5,242,880 bytes, which is passed to formatMegabytes.
                dialog.nowDownload.setText(DownloadProgressDialog.formatMegabytes(dialog.totalSize * dialog.progress / 100d) + "M");
                dialog.totalDownload.setText(DownloadProgressDialog.formatMegabytes(dialog.totalSize) + "M");
                return true;
            case DownloadProgressDialog.MSG_FINISHED:
                dialog.installApk();
                dialog.dismiss();
                return true;
            case DownloadProgressDialog.MSG_FAILED:
                ToastUtils.showToast("下载失败,请稍后重试...");
                dialog.dismiss();
                return true;
        }
        // For any other message code it returns false, so the Handler falls back to its own
        // handleMessage.
        return false;
    }
}
