/*
 * Adapts PopupWindow's dismiss event to a PopupHelper.DismissCallback; showPricePopup installs it,
 * and each onDismiss call is passed straight to the stored callback.
 */
package com.leaf.component.helper;

import android.widget.PopupWindow;

/**
 * Dismiss listener forwarder for the price popup.
 */
final class FullPopupDismissForwarder implements PopupWindow.OnDismissListener {

    final PopupHelper.DismissCallback callback;

    FullPopupDismissForwarder(PopupHelper.DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        callback.onDismiss();
    }
}
