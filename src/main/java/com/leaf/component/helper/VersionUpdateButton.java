/*
 * Behaves like VersionDownloadButton. onClick shows a DownloadProgressDialog for the address from
 * getVersionHerf(), sets DialogHelper.updateDialogShown back to false so showUpdateDialog may show
 * again, and returns true.
 */
package com.leaf.component.helper;

import android.support.v4.app.FragmentActivity;

import com.leaf.app.model.bean.VersionInfo;
import com.leaf.component.base.Dismissable;
import com.leaf.component.ui.dialog.CommonDialog;
import com.leaf.component.ui.dialog.DownloadProgressDialog;

final class VersionUpdateButton extends CommonDialog.TextDialogButton {
    final FragmentActivity activity;
    final VersionInfo versionInfo;

    VersionUpdateButton(int text, FragmentActivity activity, VersionInfo info) {
        super(text);
        this.activity = activity;
        this.versionInfo = info;
    }

    @Override
    public boolean onClick(Dismissable invoker) {
        DownloadProgressDialog.builder(activity).setUrl(versionInfo.getVersionHerf()).show();
        DialogHelper.updateDialogShown = false;
        return true;
    }
}
