/*
 * Binds RegisterActivity's four input fields and its get-code button after the base binding. It
 * also wires two click listeners, each given this binder and the target: GetCodeClickListener on
 * the get-code button and FinishRegClickListener on the finish button. A missing view fails with
 * the quoted description. unbind clears the five fields; the finish button has no field, so
 * nothing is cleared for it.
 */
package com.leaf.app.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.leaf.app.R;
import com.leaf.component.base.BaseTitleActivity$$ViewBinder;

public class RegisterActivity$$ViewBinder<T extends com.leaf.app.view.activity.RegisterActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phoneEt, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.codeEt, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.codeEt, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.psdEt, "field 'psdEt'");
    target.psdEt = finder.castView(view, R.id.psdEt, "field 'psdEt'");
    view = finder.findRequiredView(source, R.id.confirmPsdEt, "field 'confirmPsdEt'");
    target.confirmPsdEt = finder.castView(view, R.id.confirmPsdEt, "field 'confirmPsdEt'");
    // The same view both fills getCodeBtn and receives the click listener, so the description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'click_getCodeTv'");
    target.getCodeBtn = finder.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'");
    view.setOnClickListener(
      new GetCodeClickListener(this,target));
    view = finder.findRequiredView(source, R.id.finishRegBtn, "method 'click_finishRegBtn'");
    view.setOnClickListener(
      new FinishRegClickListener(this,target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.phoneEt = null;
    target.codeEt = null;
    target.psdEt = null;
    target.confirmPsdEt = null;
    target.getCodeBtn = null;
  }
}
