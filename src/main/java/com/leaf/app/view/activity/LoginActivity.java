/*
 * Login screen offering password login, phone-plus-code login, QQ and WeChat. Each click reads the
 * matching inputs as raw Editable text and forwards them to LoginPresenter. The code button sends
 * a code through AuthCodePresenter to the phone typed in telEt, which is also the number that
 * phone login uses. WeChat results return as an event-bus event and are passed back to the
 * presenter.
 */
package com.leaf.app.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import com.leaf.app.R;
import com.leaf.app.presenter.AuthCodePresenter;
import com.leaf.app.presenter.LoginPresenter;
import com.leaf.component.base.BaseTitleActivity;
import com.leaf.component.cdi.injection.ActivityComponent;
import com.leaf.component.event.LogoutEvent;
import com.leaf.component.event.ReloadEvent;
import com.leaf.component.event.WxResponseEvent;

import javax.inject.Inject;

public class LoginActivity extends BaseTitleActivity implements AuthCodePresenter.AuthCodeView {

    @Inject
    LoginPresenter presenter;
    @Inject
    AuthCodePresenter authCodePresenter;

    @Bind(R.id.accountEt)
    EditText accountEt;
    @Bind(R.id.psdEt)
    EditText psdEt;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @Bind(R.id.getCodeBtn)
    Button getCodeBtn;
    @Bind(R.id.telEt)
    EditText telEt;
    @Bind(R.id.codeEt)
    EditText codeEt;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getTitleId() {
        return R.string.title_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The tab listener is set before the first tab is checked so that this initial check can
        // reach it as a change; getChildAt(0) needs the group to have at least one child.
        radioGroup.setOnCheckedChangeListener(new LoginTabListener(this));
        // The header button is labelled with the register string and handled by
        // LoginRegisterListener.
        setHeadButtonListener(R.string.btn_register, new LoginRegisterListener(this));
        radioGroup.check(radioGroup.getChildAt(0).getId());
    }

    @OnClick(R.id.submit)
    void click_submit() {
        presenter.loginByPassword(accountEt.getText(), psdEt.getText());
    }

    @OnClick(R.id.forgetPsdTv)
    void click_forgetPsdTv() {
        presenter.goToForgetPsd();
    }

    @OnClick(R.id.loginByTelBtn)
    void click_loginByTelBtn() {
        presenter.loginByPhone(telEt.getText(), codeEt.getText());
    }

    @OnClick(R.id.loginByQQBtn)
    void click_loginByQQ() {
        presenter.loginQq();
    }

    @OnClick(R.id.wechatLoginIv)
    void click_wechatLoginIv() {
        presenter.startWechatLogin();
    }

    @OnClick(R.id.getCodeBtn)
    void click_getCodeBtn() {
        authCodePresenter.sendCode(telEt.getText());
    }

    @Override
    public void showMessage(String message, boolean clickable) {
        getCodeBtn.setText(message);
        getCodeBtn.setEnabled(clickable);
    }

    /**
     * Delivered on the main thread by the event bus; the presenter handles the WeChat response.
     */
    public void onEventMainThread(WxResponseEvent event) {
        presenter.onWechatLoginEvent(event);
    }

    /**
     * Left empty so this screen ignores reload and logout events.
     */
    @Override
    public void onEventMainThread(ReloadEvent event) {
    }

    @Override
    public void onEventMainThread(LogoutEvent event) {
    }
}
