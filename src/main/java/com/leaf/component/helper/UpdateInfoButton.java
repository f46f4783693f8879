/*
 * Update-now button for DialogHelper.showVersionDialog. onClick opens a DownloadProgressDialog for
 * the stored ApiTokenResult's downloadUrl and returns true. The activity and update info are fixed
 * at construction, and the invoker goes unused.
 */
package com.leaf.component.helper;

import android.support.v4.app.FragmentActivity;

import com.leaf.component.base.Dismissable;
import com.leaf.component.net.api.response.ApiTokenResult;
import com.leaf.component.ui.dialog.CommonDialog;
import com.leaf.component.ui.dialog.DownloadProgressDialog;

final class UpdateInfoButton extends CommonDialog.TextDialogButton {
    final FragmentActivity activity;
    final ApiTokenResult updateInfo;

    UpdateInfoButton(int text, FragmentActivity activity, ApiTokenResult updateInfo) {
        super(text);
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public boolean onClick(Dismissable invoker) {
        DownloadProgressDialog.builder(activity).setUrl(updateInfo.downloadUrl).show();
        return true;
    }
}
