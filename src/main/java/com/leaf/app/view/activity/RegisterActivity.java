/*
 * Registration screen built on two injected presenters. On submit, RegisterPresenter receives the
 * phone, code, password and confirmation strings. AuthCodePresenter sends a code to the typed
 * phone number and reports back through showMessage, which sets the get-code button's label and
 * whether it can be clicked.
 */
package com.leaf.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.leaf.app.R;
import com.leaf.app.presenter.AuthCodePresenter;
import com.leaf.app.presenter.RegisterPresenter;
import com.leaf.component.base.BaseTitleActivity;
import com.leaf.component.cdi.injection.ActivityComponent;
import com.leaf.component.web.view.activity.WebViewActivity;

import javax.inject.Inject;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseTitleActivity implements AuthCodePresenter.AuthCodeView {

    @Inject
    RegisterPresenter presenter;
    @Inject
    AuthCodePresenter authCodePresenter;

    @Bind(R.id.phoneEt)
    EditText phoneEt;
    @Bind(R.id.codeEt)
    EditText codeEt;
    @Bind(R.id.psdEt)
    EditText psdEt;
    @Bind(R.id.confirmPsdEt)
    EditText confirmPsdEt;
    @Bind(R.id.getCodeBtn)
    Button getCodeBtn;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getTitleId() {
        return R.string.title_register;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        super.initData(saveInstanceState);
    }


    @OnClick(R.id.finishRegBtn)
    void click_finishRegBtn() {
        // Values are passed as typed, in the order phone, code, password, confirmation.
        presenter.register(phoneEt.getText().toString(), codeEt.getText().toString(), psdEt.getText().toString(), confirmPsdEt.getText().toString());
    }

    @OnClick(R.id.getCodeBtn)
    void click_getCodeTv(){
        // The EditText's Editable is passed as it is, not converted to a String.
        authCodePresenter.sendCode(phoneEt.getText());
    }

    @Override
    public void showMessage(String message, boolean clickable) {
        // AuthCodePresenter calls this. With clickable false the button ignores taps until the
        // presenter passes true again.
        getCodeBtn.setText(message);
        getCodeBtn.setClickable(clickable);
    }

    void openWebsite() {
        // Opens a fixed site in the in-app WebViewActivity through the "url" extra.
        startActivity(new Intent(this, WebViewActivity.class).putExtra("url", "http://www.site.example"));
    }
}
