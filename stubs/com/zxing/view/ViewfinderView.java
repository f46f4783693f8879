/*
 * Stand-in for the scanner library's viewfinder (com.zxing.view.ViewfinderView): a plain view;
 * drawViewfinder() redraws it.
 */
package com.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
