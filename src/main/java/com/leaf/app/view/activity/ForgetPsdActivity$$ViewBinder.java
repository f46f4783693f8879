/*
 * Binds ForgetPsdActivity after the base title binder: the phone, code, new password and
 * confirmation inputs and the code button are found as required views, cast to their field types
 * and stored. Click listeners built from this binder and the target are then attached to the code
 * and submit buttons.
 */
package com.leaf.app.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.leaf.app.R;
import com.leaf.component.base.BaseTitleActivity$$ViewBinder;

public class ForgetPsdActivity$$ViewBinder<T extends ForgetPsdActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.phoneEt = finder.castView(finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'"), R.id.phoneEt, "field 'phoneEt'");
    target.codeEt = finder.castView(finder.findRequiredView(source, R.id.codeEt, "field 'codeEt'"), R.id.codeEt, "field 'codeEt'");
    target.psdEt = finder.castView(finder.findRequiredView(source, R.id.psdEt, "field 'psdEt'"), R.id.psdEt, "field 'psdEt'");
    target.confirmPsdEt = finder.castView(finder.findRequiredView(source, R.id.confirmPsdEt, "field 'confirmPsdEt'"), R.id.confirmPsdEt, "field 'confirmPsdEt'");
    View view;
    // One lookup serves both the getCodeBtn field and its listener; if the id is missing,
    // findRequiredView fails with the given description.
    view = finder.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'click_getCodeTv'");
    target.getCodeBtn = finder.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'");
    view.setOnClickListener(new ForgetPsdGetCodeListener(this, target));
    view = finder.findRequiredView(source, R.id.submitBtn, "method 'click_submitBtn'");
    view.setOnClickListener(new ForgetPsdSubmitListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // All five view fields are cleared so the activity holds no views after unbinding.
    target.phoneEt = null;
    target.codeEt = null;
    target.psdEt = null;
    target.confirmPsdEt = null;
    target.getCodeBtn = null;
  }
}
