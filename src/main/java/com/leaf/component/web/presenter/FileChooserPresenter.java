/*
 * Serves a WebViewFragment's file inputs and downloads. A page's chooser callback is stored and an
 * image picker is launched with request 105; onActivityResult then answers that callback with the
 * first picked image as a file Uri, or with null. Other request codes go to the JS bridge when one
 * is set. A download whose MIME type or guessed name marks it as an APK goes to
 * AppUtils.downloadApk, and any other goes to AppUtils.openUrl.
 */
package com.leaf.component.web.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;

import com.leaf.component.base.BasePresenter;
import com.leaf.component.base.PresenterView;
import com.leaf.component.helper.AppUtils;
import com.leaf.component.imgselect.model.Image;
import com.leaf.component.imgselect.view.activity.ImageSelectorActivity;
import com.leaf.component.web.JsBridge;
import com.leaf.component.web.view.fragment.WebViewFragment;

import java.io.File;

import javax.inject.Inject;

/**
 * WebViewFragment的文件选择和下载；其他的Activity结果(101-104)转给js桥
 */
public class FileChooserPresenter extends BasePresenter<WebViewFragment> {
    private static final int REQUEST_CHOOSE_FILE = 105;
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * At most one of the two callbacks is non-null at a time, because each setter first calls
     * answerChooser, which clears both.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uriCallback;
    private JsBridge jsBridge;

    @Inject
    public FileChooserPresenter(PresenterView view) {
        super(view);
    }

    public void setJsBridge(JsBridge bridge) {
        jsBridge = bridge;
    }

    public void setFilePathCallback(ValueCallback<Uri[]> callback) {
        // A chooser that is still waiting is answered with null first, so an earlier request is
        // never left without a value.
        answerChooser(null);
        filePathCallback = callback;
        ImageSelectorActivity.launchFromFragment(getView(), REQUEST_CHOOSE_FILE);
    }

    public void setUriCallback(ValueCallback<Uri> callback) {
        answerChooser(null);
        uriCallback = callback;
        ImageSelectorActivity.launchFromFragment(getView(), REQUEST_CHOOSE_FILE);
    }

    public void downloadFile(String url, String mimetype) {
        // guessFileName derives a name from the URL and MIME type; for example, a path ending in
        // app-release.apk yields that name.
        String fileName = URLUtil.guessFileName(url, null, mimetype);
        if (APK_MIME_TYPE.equals(mimetype) || fileName.endsWith(".apk")) {
            // The last argument drops .apk, so app-release.apk becomes app-release; replace
            // removes every occurrence of .apk in the name, not only the suffix.
            AppUtils.downloadApk(getContext(), url, fileName, fileName.replace(".apk", ""));
        } else {
            AppUtils.openUrl(getBaseActivity(), url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHOOSE_FILE) {
            // A cancelled picker or an empty selection gives image == null, which answers the page
            // with null.
            Image image = resultCode == Activity.RESULT_OK ? ImageSelectorActivity.getFirstImage(data) : null;
            answerChooser(image != null ? Uri.fromFile(new File(image.path)) : null);
        } else if (jsBridge != null) {
            jsBridge.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 回答等待中的页面文件选择，取消时为null
     */
    private void answerChooser(Uri uri) {
        if (filePathCallback != null) {
            // The multi-file callback gets a one-element array, or null on cancel.
            filePathCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
        }
        if (uriCallback != null) {
            uriCallback.onReceiveValue(uri);
        }
        filePathCallback = null;
        uriCallback = null;
    }
}
