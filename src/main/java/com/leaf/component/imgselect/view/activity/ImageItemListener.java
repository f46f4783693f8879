/*
 * Sends taps on grid cells, as found by RecyclerTouchListener, to the activity's selectImage with
 * the adapter position; long presses do nothing.
 */
package com.leaf.component.imgselect.view.activity;

import android.view.View;

import com.leaf.component.base.RecyclerTouchListener;

class ImageItemListener implements RecyclerTouchListener.OnItemClickListener {
  final ImageSelectorActivity activity;

  ImageItemListener(ImageSelectorActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemClick(View view, int position) {
    activity.selectImage(position);
  }

  @Override public void onItemLongClick(View view, int position) {
  }
}
