/*
 * Binds InfoView's title, main button and icon from a source by id, all as optional views.
 */
package com.leaf.component.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.leaf.app.R;

public class InfoView$$ViewBinder<T extends InfoView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is an optional lookup: a layout without one of these ids leaves that field null instead
    // of failing. That is why InfoView null-checks each field before use.
    view = finder.findOptionalView(source, R.id.infoview_title, null);
    target.titleTv = finder.castView(view, R.id.infoview_title, "field 'titleTv'");
    view = finder.findOptionalView(source, R.id.infoview_mainbtn, null);
    target.mainBtn = finder.castView(view, R.id.infoview_mainbtn, "field 'mainBtn'");
    view = finder.findOptionalView(source, R.id.infoview_icon, null);
    target.iconImg = finder.castView(view, R.id.infoview_icon, "field 'iconImg'");
  }

  @Override
  public void unbind(T target) {
    // With the fields cleared, InfoView's null checks skip these views after unbind.
    target.titleTv = null;
    target.mainBtn = null;
    target.iconImg = null;
  }
}
