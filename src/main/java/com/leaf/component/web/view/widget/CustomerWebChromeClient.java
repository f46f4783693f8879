/*
 * Base chrome client that grants geolocation to every origin, logs console messages and posts each
 * progress change as a CodeHolder event. It sends all file chooser entry points to a
 * FileChooserListener. The array-based chooser serves Android 5.0 and later, and the three legacy
 * openFileChooser overloads all end in onLegacyFileChooser.
 */
package com.leaf.component.web.view.widget;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.leaf.component.constants.PrefGroups;
import com.leaf.component.helper.EventBusHelper;
import com.leaf.component.web.CodeHolder;

public abstract class CustomerWebChromeClient extends WebViewEx.WebChromeClientEx {
    Activity activity;
    FileChooserListener fileChooserListener;

    public CustomerWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Grants permission to the requesting origin without retaining it, since retain is false,
        // so a later request from the same origin prompts again and is granted again.
        callback.invoke(origin, true, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Posted after the super call. WebViewFragment uses this value to show the bar and to gate
        // its JS call queue.
        EventBusHelper.post(new CodeHolder(newProgress));
    }

    public interface FileChooserListener {
        /**
         * 安卓5.0及以上版本
         */
        public void onFileChooser(ValueCallback<Uri[]> filePathCallback);

        /**
         * 安卓5.0以下版本
         */
        public void onLegacyFileChooser(ValueCallback<Uri> uriValueCallback);
    }

    public void setFileChooserListener(FileChooserListener listener) {
        this.fileChooserListener = listener;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        PrefGroups.h5Logger.log("webonConsoleMessage : " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    //Android 5.0以上版本
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        PrefGroups.h5Logger.log("openFileChooser: --> 5.0");
        if (fileChooserListener != null) {
            fileChooserListener.onFileChooser(filePathCallback);
        }
        // Returning true tells the web view that the app handles the chooser and will answer
        // filePathCallback.
        return true;
    }

    // Android 4.1
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        PrefGroups.h5Logger.log("openFileChooser: --> 4.1.1");
        // Both versioned overloads drop the accept type and capture values and delegate to the
        // single-argument form.
        openFileChooser(uploadMsg);
    }

    //android 3.0版
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        PrefGroups.h5Logger.log("openFileChooser: --> 3.0");
        openFileChooser(uploadMsg);
    }

    //Android 3.0以下版本
    public void openFileChooser(ValueCallback<Uri> filePathCallback) {
        // Without a listener the request is silently ignored.
        if (this.fileChooserListener != null) {
            fileChooserListener.onLegacyFileChooser(filePathCallback);
        }
    }
}
