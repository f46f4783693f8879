/*
 * Wires BindPhoneActivity's views after the base title binder has run: the two inputs and the code
 * button are looked up, cast and stored on the activity, and click listeners built from this
 * binder and the target go on the code and submit buttons. unbind drops the stored view
 * references.
 */
package com.leaf.app.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.leaf.app.R;
import com.leaf.component.base.BaseTitleActivity$$ViewBinder;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.phoneEt = finder.castView(finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'"), R.id.phoneEt, "field 'phoneEt'");
    target.codeEt = finder.castView(finder.findRequiredView(source, R.id.codeEt, "field 'codeEt'"), R.id.codeEt, "field 'codeEt'");
    View view;
    view = finder.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'onClick_getCodeBtn'");
    target.getCodeBtn = finder.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'");
    view.setOnClickListener(new BindPhoneGetCodeListener(this, target));
    // The submit button only receives a listener and has no field, so unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.submitBtn, "method 'onClick_submitBtn'");
    view.setOnClickListener(new BindPhoneSubmitListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.phoneEt = null;
    target.codeEt = null;
    target.getCodeBtn = null;
  }
}
