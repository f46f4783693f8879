/*
 * Update-now button for DialogHelper.showUpdateDialog. onClick opens a DownloadProgressDialog for
 * the address from getVersionHerf(), then clears DialogHelper.updateDialogShown so that a later
 * showUpdateDialog call can display the dialog again, and returns true.
 */
package com.leaf.component.helper;

import android.support.v4.app.FragmentActivity;

import com.leaf.app.model.bean.VersionInfo;
import com.leaf.component.base.Dismissable;
import com.leaf.component.ui.dialog.CommonDialog;
import com.leaf.component.ui.dialog.DownloadProgressDialog;

final class VersionDownloadButton extends CommonDialog.TextDialogButton {
    final FragmentActivity activity;
    final VersionInfo versionInfo;

    VersionDownloadButton(int text, FragmentActivity activity, VersionInfo info) {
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
