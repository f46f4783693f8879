/*
 * ListView whose height grows to fit all its rows instead of being limited by its parent.
 */
package com.leaf.component.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewFit extends ListView {
    public ListViewFit(Context context) {
        super(context);
    }

    public ListViewFit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewFit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // let the list take the full height of all its items
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The width spec passes through unchanged. Shifting by 2 keeps the size within the bits a
        // MeasureSpec can hold; an unshifted maximum would overflow into the mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
