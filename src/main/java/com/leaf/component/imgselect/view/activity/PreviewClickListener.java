/*
 * Forwards a debounced click on the preview button to the activity's onClick, which matches
 * R.id.preview and shows the first selected image.
 */
package com.leaf.component.imgselect.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreviewClickListener extends DebouncingOnClickListener {
  final ImageSelectorActivity$$ViewBinder binder;
  final ImageSelectorActivity activity;

  PreviewClickListener(ImageSelectorActivity$$ViewBinder binder, ImageSelectorActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
