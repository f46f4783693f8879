/*
 * Dialog button handler that, on click, passes result code 3 to the OutSendSMSUtil's listener,
 * then calls unregisterReceivers on it, and returns true.
 */
package com.leaf.component.helper;

import com.leaf.component.base.Dismissable;
import com.leaf.component.ui.dialog.CommonDialog;

/**
 * SMS dialog button listener: reports result 3 and unregisters the receivers.
 */
class SmsDialogConfirmListener extends CommonDialog.ButtonHandler {

    final OutSendSMSUtil util;

    SmsDialogConfirmListener(OutSendSMSUtil util) {
        this.util = util;
    }

    @Override
    public boolean onClick(Dismissable dismissable) {
        util.listener.onResult(3);
        util.unregisterReceivers();
        return true;
    }
}
