/*
 * Binds QrCodeActivity's viewfinder and scan-line views after the base class binds its own. A
 * missing view fails with the quoted field description. unbind runs the base unbind, then clears
 * both fields so the activity keeps no references to old views.
 */
package com.leaf.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.leaf.app.R;
import com.leaf.component.base.BaseTitleActivity$$ViewBinder;

public class QrCodeActivity$$ViewBinder<T extends com.leaf.app.view.activity.QrCodeActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.viewfinder_view, "field 'viewfinderView'");
    target.viewfinderView = finder.castView(view, R.id.viewfinder_view, "field 'viewfinderView'");
    view = finder.findRequiredView(source, R.id.capture_scan_line, "field 'mQrLineView'");
    target.mQrLineView = finder.castView(view, R.id.capture_scan_line, "field 'mQrLineView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewfinderView = null;
    target.mQrLineView = null;
  }
}
