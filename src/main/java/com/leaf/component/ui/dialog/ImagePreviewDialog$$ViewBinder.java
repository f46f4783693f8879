/*
 * Generated Butter Knife binder that sets ImagePreviewDialog's image field from the bigimage view
 * and routes clicks on the close view to onClose.
 */
package com.leaf.component.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.leaf.app.R;

// Generated code from Butter Knife. Do not modify!
public class ImagePreviewDialog$$ViewBinder<T extends ImagePreviewDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so both ids must exist in
    // the dialog's layout.
    view = finder.findRequiredView(source, R.id.bigimage, "field 'image'");
    target.image = finder.castView(view, R.id.bigimage, "field 'image'");
    view = finder.findRequiredView(source, R.id.close, "method 'onClose'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listener stays on the view.
    target.image = null;
  }
}
