/*
 * A PopupWindow that closes on Back and keeps a background drawable. setContentView makes the
 * content focusable and hooks BackKeyListener to it. The background is applied only while the
 * window is outside touchable, so setOutsideTouchable and setBackgroundDrawable route through each
 * other.
 */
package com.leaf.component.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 支持Back及设定backgroundDrawable支持
 */
public class BackKeyPopupWindow extends PopupWindow {
    private Drawable backgroundDrawable;

    @Override
    public void setContentView(View contentView) {
        // A null content view is ignored entirely, and the previous content stays in place.
        if (contentView != null) {
            super.setContentView(contentView);
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            contentView.setOnKeyListener(new BackKeyListener(this));
        }
    }

    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
        // Disabling outside touch clears the window background but keeps the stored drawable, so
        // enabling it again restores that drawable. A transparent one is created if none was set.
        if (touchable) {
            if (backgroundDrawable == null)
                backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
            super.setBackgroundDrawable(backgroundDrawable);
        } else {
            super.setBackgroundDrawable(null);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        this.backgroundDrawable = background;
        setOutsideTouchable(isOutsideTouchable());
    }
}
