/*
 * Turns raw touches on a RecyclerView into item click and long-click callbacks. Intercepted events
 * are fed to a GestureDetector built around GestureListener. A completed single tap is reported
 * from here as onItemClick, while a long press is reported by GestureListener through the shared
 * listener field.
 */
package com.leaf.component.base;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    /**
     * Package-private so GestureListener can read it. When it is null, no callbacks fire and no
     * touches are intercepted.
     */
    OnItemClickListener listener;

    public RecyclerTouchListener(RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureListener(this, recyclerView));
    }


    @Override

    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Short-circuiting means the detector only sees events over a child when a listener
        // exists. It returns true on the tap-up, so only that event is intercepted and consumed; a
        // down or move passes through to the list.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
            return true;
        }

        return false;

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {


    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    public interface OnItemClickListener {

        void onItemClick(View view, int childAdapterPosition);

        void onItemLongClick(View view, int childAdapterPosition);
    }

}
