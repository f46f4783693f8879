/*
 * Binds LoginActivity after the base title binder: seven views are stored as fields (account and
 * password inputs, tab radio group, view flipper, code button, phone and code inputs), and six
 * views receive click listeners built from this binder and the target. Each lookup goes through
 * findRequiredView, so a layout lacking any of these ids fails at bind time with the quoted
 * description.
 */
package com.leaf.app.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.leaf.app.R;
import com.leaf.component.base.BaseTitleActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.accountEt = finder.castView(finder.findRequiredView(source, R.id.accountEt, "field 'accountEt'"), R.id.accountEt, "field 'accountEt'");
    target.psdEt = finder.castView(finder.findRequiredView(source, R.id.psdEt, "field 'psdEt'"), R.id.psdEt, "field 'psdEt'");
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    target.viewFlipper = finder.castView(finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'"), R.id.viewFlipper, "field 'viewFlipper'");
    View view;
    // The code button is both a field and a click source, so one lookup feeds the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'click_getCodeBtn'");
    target.getCodeBtn = finder.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'");
    view.setOnClickListener(new LoginGetCodeListener(this, target));
    target.telEt = finder.castView(finder.findRequiredView(source, R.id.telEt, "field 'telEt'"), R.id.telEt, "field 'telEt'");
    target.codeEt = finder.castView(finder.findRequiredView(source, R.id.codeEt, "field 'codeEt'"), R.id.codeEt, "field 'codeEt'");
    // The submit, forgot-password, phone login, QQ login and WeChat views are bound for clicks
    // only and keep no field.
    view = finder.findRequiredView(source, R.id.submit, "method 'click_submit'");
    view.setOnClickListener(new LoginSubmitListener(this, target));
    view = finder.findRequiredView(source, R.id.forgetPsdTv, "method 'click_forgetPsdTv'");
    view.setOnClickListener(new LoginForgetPsdListener(this, target));
    view = finder.findRequiredView(source, R.id.loginByTelBtn, "method 'click_loginByTelBtn'");
    view.setOnClickListener(new LoginByTelListener(this, target));
    view = finder.findRequiredView(source, R.id.loginByQQBtn, "method 'click_loginByQQ'");
    view.setOnClickListener(new LoginByQqListener(this, target));
    view = finder.findRequiredView(source, R.id.wechatLoginIv, "method 'click_wechatLoginIv'");
    view.setOnClickListener(new LoginWechatListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the seven stored fields are reset; the click-only views were never stored on the
    // activity.
    target.accountEt = null;
    target.psdEt = null;
    target.radioGroup = null;
    target.viewFlipper = null;
    target.getCodeBtn = null;
    target.telEt = null;
    target.codeEt = null;
  }
}
