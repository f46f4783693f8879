/*
 * Turns a list item click into ItemClickCallback.onItemClick with only the clicked position and no
 * result values; showFullListPopup attaches it to the full popup's list.
 */
package com.leaf.component.helper;

import android.view.View;
import android.widget.AdapterView;

/**
 * Full popup item click listener.
 */
final class FullPopupItemClickListener implements AdapterView.OnItemClickListener {

    final PopupHelper.ItemClickCallback callback;

    FullPopupItemClickListener(PopupHelper.ItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        callback.onItemClick(i);
    }
}
