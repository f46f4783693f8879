/*
 * Binds the image selector's views with ButterKnife. The base title activity's views are bound
 * first. Each required id is then looked up in the source and cast into the activity's field, and
 * the category and preview views get debounced listeners that route clicks to onClick. unbind runs
 * the base unbind, then clears the same fields so the activity stops holding the views.
 */
package com.leaf.component.imgselect.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leaf.app.R;
import com.leaf.component.base.BaseTitleActivity$$ViewBinder;

public class ImageSelectorActivity$$ViewBinder<T extends ImageSelectorActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // appears in that error.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.timeline_area, "field 'mTimeLineText'");
    target.mTimeLineText = finder.castView(view, R.id.timeline_area, "field 'mTimeLineText'");
    view = finder.findRequiredView(source, R.id.category_btn, "field 'mCategoryText' and method 'onClick'");
    target.mCategoryText = finder.castView(view, R.id.category_btn, "field 'mCategoryText'");
    view.setOnClickListener(new CategoryClickListener(this,target));
    view = finder.findRequiredView(source, R.id.preview, "field 'mPreviewBtn' and method 'onClick'");
    target.mPreviewBtn = finder.castView(view, R.id.preview, "field 'mPreviewBtn'");
    view.setOnClickListener(new PreviewClickListener(this,target));
    // This view is stored as a plain View because it only serves as the popup's anchor.
    view = finder.findRequiredView(source, R.id.footer, "field 'mPopupAnchorView'");
    target.mPopupAnchorView = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
    target.mTimeLineText = null;
    target.mCategoryText = null;
    target.mPreviewBtn = null;
    target.mPopupAnchorView = null;
  }
}
