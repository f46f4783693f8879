/*
 * Acts on the choice made in the long-press image menu for one image URL. Position 0 queues a
 * DownloadManager download into the public Pictures directory, position 1 opens a preview dialog,
 * and any other position does nothing.
 */
package com.leaf.component.web.view.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;
import android.widget.AdapterView;

import com.leaf.component.base.Dismissable;
import com.leaf.component.helper.DialogHelper;
import com.leaf.component.ui.dialog.CommonDialog;

class ImageMenuListener implements CommonDialog.ItemSelectListener {
    final WebViewFragment fragment;
    final String url;

    ImageMenuListener(WebViewFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public boolean onItemSelected(Dismissable dialog, AdapterView<?> parent, int position) {
        // Positions follow the order of the array passed to showArrayDialog in
        // WebViewFragment.onLongClickWeb: save first, view second.
        switch (position) {
            case 0:
                // 保存图片到系统相册目录
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                // The file name is guessed from the URL alone, since no content disposition or
                // MIME type is passed.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                        URLUtil.guessFileName(url, null, null));
                ((DownloadManager) fragment.getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                break;
            case 1:
                // 显示大图
                DialogHelper.showImagePreviewDialog(fragment.getActivity(), url);
                break;
            default:
                break;
        }
        return true;
    }
}
