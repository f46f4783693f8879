package com.leaf.component.web.view.fragment;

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
        switch (position) {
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
