/*
 * BackKeyPopupWindow attaches this listener to its content view. Pressing Back dismisses the popup
 * and consumes the key; any other key returns false, so it is handled elsewhere.
 */
package com.leaf.component.base;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final BackKeyPopupWindow popup;

    BackKeyListener(BackKeyPopupWindow backKeyPopupWindow) {
        popup = backKeyPopupWindow;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            //按下BACK
            case android.view.KeyEvent.KEYCODE_BACK:
                popup.dismiss();
                return true;
            default:
                break;
        }
        return false;
    }

}
