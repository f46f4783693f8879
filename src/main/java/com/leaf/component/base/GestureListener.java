/*
 * Gesture callbacks used by RecyclerTouchListener's detector. A single tap is reported as handled
 * so the outer listener can fire its click. A long press is resolved to the child under the finger
 * and forwarded to the shared listener as a long-click.
 */
package com.leaf.component.base;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

 class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final RecyclerTouchListener outer;
    final RecyclerView recyclerView;

    GestureListener(RecyclerTouchListener outer, RecyclerView recyclerView) {
        this.outer = outer;
        this.recyclerView = recyclerView;
    }

    /**
     * Returning true makes GestureDetector.onTouchEvent return true on the tap-up, and that is the
     * signal RecyclerTouchListener waits for before calling onItemClick.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Only a press over an item reaches the listener; a press on empty space is dropped.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

        if (child != null && outer.listener != null) {
            outer.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
