/*
 * Forwards each PopupWindow dismiss to the given DismissCallback; showFullListPopup installs it so
 * callers learn when the full list popup closes.
 */
package com.leaf.component.helper;

import android.widget.PopupWindow;

/**
 * Dismiss listener forwarder.
 */
final class PopupDismissForwarder implements PopupWindow.OnDismissListener {

    final PopupHelper.DismissCallback callback;

    PopupDismissForwarder(PopupHelper.DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        callback.onDismiss();
    }
}
