/*
 * Screen for binding a phone number with a verification code. Clicks pass the raw Editable text to
 * the injected presenters: the code button asks AuthCodePresenter to send a code to the typed
 * phone, and submit hands phone and code to BindPhonePresenter. Injection must have run before
 * either click.
 */
package com.leaf.app.view.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.leaf.app.R;
import com.leaf.app.presenter.AuthCodePresenter;
import com.leaf.app.presenter.BindPhonePresenter;
import com.leaf.component.base.BaseTitleActivity;
import com.leaf.component.cdi.injection.ActivityComponent;

import javax.inject.Inject;

public class BindPhoneActivity extends BaseTitleActivity implements AuthCodePresenter.AuthCodeView {

    @Inject
    AuthCodePresenter authCodePresenter;
    @Inject
    BindPhonePresenter presenter;

    @Bind(R.id.phoneEt)
    EditText phoneEt;
    @Bind(R.id.codeEt)
    EditText codeEt;
    @Bind(R.id.getCodeBtn)
    Button getCodeBtn;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getTitleId() {
        return R.string.title_bind_phone;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @OnClick(R.id.submitBtn)
    void onClick_submitBtn() {
        presenter.bindPhone(phoneEt.getText(), codeEt.getText());
    }

    @OnClick(R.id.getCodeBtn)
    void onClick_getCodeBtn() {
        authCodePresenter.sendCode(phoneEt.getText());
    }

    /**
     * AuthCodeView callback: the presenter's message replaces the button label, and clickable
     * false disables the button so it takes no clicks until a later call passes true.
     */
    @Override
    public void showMessage(String message, boolean clickable) {
        getCodeBtn.setText(message);
        getCodeBtn.setEnabled(clickable);
    }
}
