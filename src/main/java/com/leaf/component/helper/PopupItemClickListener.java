/*
 * Forwards a list item click to ItemClickCallback.onItemClick as the position alone, leaving the
 * varargs result empty; showListPopup attaches it to the simple popup's list.
 */
package com.leaf.component.helper;

import android.view.View;
import android.widget.AdapterView;

/**
 * Popup list item click listener.
 */
final class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final PopupHelper.ItemClickCallback callback;

    PopupItemClickListener(PopupHelper.ItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        callback.onItemClick(i);
    }
}
