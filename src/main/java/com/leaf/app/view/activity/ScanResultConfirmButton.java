package com.leaf.app.view.activity;

import com.leaf.component.base.Dismissable;
import com.leaf.component.ui.dialog.CommonDialog;

/**
 * Confirm button of the scan result dialog: it only closes the dialog.
 */
final class ScanResultConfirmButton extends CommonDialog.TextDialogButton {
    final QrCodeActivity activity;

    ScanResultConfirmButton(QrCodeActivity activity, int text) {
        super(text);
        this.activity = activity;
    }

    @Override
    public boolean onClick(Dismissable invoker) {
        return true;
    }
}
