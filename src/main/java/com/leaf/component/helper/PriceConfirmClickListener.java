package com.leaf.component.helper;

import android.view.View;
import android.widget.EditText;

/**
 * Price popup confirm button: passes the low and high texts to the callback.
 */
final class PriceConfirmClickListener implements View.OnClickListener {

    final EditText low;
    final EditText high;
    final PopupHelper.PriceRangeCallback callback;

    PriceConfirmClickListener(EditText low, EditText high, PopupHelper.PriceRangeCallback callback) {
        this.low = low;
        this.high = high;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onConfirm(low.getText().toString(), high.getText().toString());
    }
}
