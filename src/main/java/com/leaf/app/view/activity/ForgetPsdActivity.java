/*
 * Password-reset screen: the code button asks AuthCodePresenter to send a code to the typed phone.
 * Submit first checks that both password entries match, then stores the phone on
 * ForgetPsdPresenter and asks it to reset the password with the new password and code. The
 * presenter's code-sending state comes back through showMessage.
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
import com.leaf.app.presenter.ForgetPsdPresenter;
import com.leaf.component.base.BaseTitleActivity;
import com.leaf.component.cdi.injection.ActivityComponent;
import com.leaf.component.helper.ToastUtils;
import com.leaf.component.web.view.activity.WebViewActivity;

import javax.inject.Inject;

public class ForgetPsdActivity extends BaseTitleActivity implements AuthCodePresenter.AuthCodeView {

    @Inject
    AuthCodePresenter authCodePresenter;
    @Inject
    ForgetPsdPresenter presenter;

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
        return R.layout.activity_forget_psd;
    }

    @Override
    protected int getTitleId() {
        return R.string.title_forget_psd;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 点击【提交】
     */
    @OnClick(R.id.submitBtn)
    void click_submitBtn() {
        // The confirmation is compared here; the presenter checks the password and code and
        // resets the password of the phone typed on this screen.
        if (!psdEt.getText().toString().equals(confirmPsdEt.getText().toString())) {
            // On a mismatch the user sees a toast and nothing reaches the presenter; two empty
            // entries count as equal and pass.
            ToastUtils.showToast("两次密码输入不一致");
            return;
        }
        // The phone goes into the presenter's field first because resetPassword takes only the
        // password and code.
        presenter.phone = phoneEt.getText().toString();
        presenter.resetPassword(psdEt.getText(), codeEt.getText());
    }

    /**
     * 点击【获取验证吗】
     */
    @OnClick(R.id.getCodeBtn)
    void click_getCodeTv() {
        authCodePresenter.sendCode(phoneEt.getText());
    }

    @Override
    public void showMessage(String message, boolean clickable) {
        // Only clickability is toggled here, so the button keeps its enabled look while the
        // presenter's message shows.
        getCodeBtn.setText(message);
        getCodeBtn.setClickable(clickable);
    }

    /**
     * Opens WebViewActivity, passing the site address in the "url" extra.
     */
    void openWebsite() {
        startActivity(new Intent(this, WebViewActivity.class).putExtra("url", "http://www.website.example"));
    }
}
