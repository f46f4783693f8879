/*
 * Shows a non-cancelable dialog that downloads an APK on a background thread and can then install
 * it. Builder.show creates the fragment, attaches the builder that carries the URL and shows it
 * under TAG. initData then sets the title and starts a thread that runs DownloadRunnable with this
 * dialog. The handler built from ProgressHandlerCallback, the progress fields and the message
 * codes are package-visible, so same-package classes such as that runnable and callback can read
 * and write them. installApk looks for the file at savePath plus fileName, checks its signature
 * against the running app and passes it to the system installer.
 */
package com.leaf.component.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leaf.app.R;
import com.leaf.common.util.SignatureUtils;
import com.leaf.component.base.BaseDialogFragment;
import com.leaf.component.cdi.injection.FragmentSubcomponent;
import com.leaf.component.helper.PrefsHelper;
import com.leaf.component.helper.ToastUtils;

import java.io.File;

/**
 * 下载进度对话框
 */
public class DownloadProgressDialog extends BaseDialogFragment {
    private static final String TAG = "下载进度弹框";
    static final int MSG_PROGRESS = 1;
    static final int MSG_FINISHED = 2;
    static final int MSG_FAILED = 3;

    private TextView title;
    ProgressBar progressBar;
    TextView nowDownload;
    TextView totalDownload;

    Builder builder;

    String savePath;

    /**
     * The name is fixed once per dialog from the current time in milliseconds, so each instance
     * gets its own name, and installApk looks for the file under this instance's name only.
     */
    final String fileName = "app" + System.currentTimeMillis() + ".apk";
    int progress;
    long totalSize;

    /**
     * Handler(Callback) binds to the Looper of the thread that creates the dialog, so messages
     * sent to it from any thread are handled on that creating thread.
     */
    Handler handler = new Handler(new ProgressHandlerCallback(this));

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private FragmentActivity activity;
        String url;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadProgressDialog show() {
            DownloadProgressDialog f = new DownloadProgressDialog();
            f.builder = this;
            f.show(activity.getSupportFragmentManager(), TAG);
            // Called after show, but the commit runs later, so the flag still applies when the
            // dialog is built: back presses and outside touches cannot close it.
            f.setCancelable(false);
            return f;
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_appupdate;
    }

    @Override
    public void injectComponent(FragmentSubcomponent sub) {
        sub.injectDownloadProgress(this);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        title = (TextView) view.findViewById(R.id.dialog_title);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        nowDownload = (TextView) view.findViewById(R.id.now_download);
        totalDownload = (TextView) view.findViewById(R.id.total_downlaod);
    }

    @Override
    public void initData(Bundle extra) {
        super.initData(extra);
        title.setText("正在下载...");
        // Each call to initData starts a new download thread.
        startDownload();
    }

    private void startDownload() {
        new Thread(new DownloadRunnable(this)).start();
    }

    public static String formatMegabytes(double bytes) {
        // Divides by 1024 twice and keeps two decimals, so 1572864 bytes gives "1.50"; the default
        // locale is used, so the decimal separator may be a comma.
        return String.format("%.2f", bytes / 1024 / 1024);
    }

    final void installApk() {
        File apkFile = new File(savePath, fileName);
        // If the file is absent, the method returns without any message.
        if (apkFile.exists()) {
            if (SignatureUtils.isSignatureMatching(getActivity(), apkFile)) {
                Uri uri = Uri.fromFile(apkFile);
                Intent install = new Intent(Intent.ACTION_VIEW);
                if (uri != null) {
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(install);
                    // After the installer is launched, the value stored under the
                    // dialog_app_update string key is reset to an empty string.
                    PrefsHelper.putString(getActivity().getString(R.string.dialog_app_update), "");
                } else {
                    ToastUtils.showToast("安装包获取失败,请重新下载...");
                }
            } else {
                ToastUtils.showToast("安装包校验错误,请卸载后安装...");
            }

        }
    }

}
