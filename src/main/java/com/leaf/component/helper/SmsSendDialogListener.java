package com.leaf.component.helper;

import com.leaf.component.base.Dismissable;
import com.leaf.component.ui.dialog.CommonDialog;

/**
 * SMS sending dialog listener.
 * Reads phone number and content at click time (not construction time).
 */
class SmsSendDialogListener extends CommonDialog.IntButtonHandler {

    final OutSendSMSUtil util;

    SmsSendDialogListener(OutSendSMSUtil util, int resultCode) {
        super(resultCode);
        this.util = util;
    }

    @Override
    public boolean onClick(Dismissable dismissable) {
        // Number and content are read from the text provider on each click, so edits made after
        // construction are sent.
        util.sendSms(util.textProvider.getPhoneNumber(),
                util.textProvider.getContent());
        return true;
    }
}
