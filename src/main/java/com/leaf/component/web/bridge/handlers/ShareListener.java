/*
 * Maps share outcomes to page callbacks: onStart sends success "success", onFailed a failure
 * "fail" and onCanceled a failure "cancel", the last two also showing a toast.
 */
package com.leaf.component.web.bridge.handlers;

import com.leaf.app.R;
import com.leaf.component.constants.PrefGroups;
import com.leaf.component.helper.ToastUtils;
import com.leaf.component.share.ShareCallback;
import com.leaf.component.web.WebHost;
import com.leaf.component.web.request.JsResult;

class ShareListener implements ShareCallback { 
    final ShareHandler owner;
    final WebHost bridge;

    ShareListener(ShareHandler handler, WebHost webDelegate) {
        owner = handler;
        bridge = webDelegate;
    }

    @Override
    public void onStart() {
        PrefGroups.h5Logger.debug("share onShareComplete");
        // Success is reported from onStart, the only method here that sends a success result.
        owner.invokeCallback(bridge, JsResult.success("success"));
    }

    @Override
    public void onFailed() {
    	PrefGroups.h5Logger.debug("share onShareError");
        ToastUtils.showToast(R.string.share_failed);
        owner.invokeCallback(bridge, JsResult.failure("fail"));
    }

    @Override
    public void onCanceled() { 
        PrefGroups.h5Logger.debug("share onShareCancel");
        
        ToastUtils.showToast(R.string.share_canceled);
        owner.invokeCallback(bridge, JsResult.failure("cancel"));
    }
}
