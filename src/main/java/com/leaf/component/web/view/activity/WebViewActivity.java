/*
 * Screen that hosts a web page under a title bar with an address field, handing navigation and JS
 * calls to an injected WebViewPresenter. Hardware back and title-bar back both go to the
 * presenter's goBack. The go button loads the typed URL. Public methods set the title bar's
 * visibility, color and right-side buttons, and each of those buttons, when clicked, calls the JS
 * function named by its event with a success result.
 */
package com.leaf.component.web.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.leaf.app.R;
import com.leaf.component.base.BaseTitleActivity;
import com.leaf.component.cdi.injection.ActivityComponent;
import com.leaf.component.constants.PrefGroups;
import com.leaf.component.helper.ToastUtils;
import com.leaf.component.web.bridge.model.HeadBarButton;
import com.leaf.component.web.presenter.WebViewPresenter;
import com.leaf.component.web.request.JsCall;
import com.leaf.component.web.request.JsResult;
import com.leaf.component.web.view.fragment.WebViewFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * 内置简易的网页Activity
 */
public final class WebViewActivity extends BaseTitleActivity implements WebViewFragment.TitleListener {
    /**
     * Assigned by WebViewActivityInjector.injectMembers; back presses and clicks use it without a
     * null check.
     */
    @Inject
    WebViewPresenter webActPresenter;
    private ImageButton backButton;

    @Bind(R.id.url)
    EditText editText;

    @Bind(R.id.locationContainer)
    View locationContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so this method leaves history handling and
        // closing to the presenter.
        webActPresenter.goBack();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hides the title bar's own back arrow; mHeadBar may be null, so every use of it in this
        // class is guarded.
        if (mHeadBar != null) {
            mHeadBar.setBackVisible(false);
        }
    }

    @Override
    public void onTitleReceived(String title) {
        setTitle(title);
    }

    public void applyTitleBar(boolean showTitleBar, String titleBarBackgroundColor) {
        if (mHeadBar != null) {
            if (showTitleBar) {
                mHeadBar.setVisibility(View.VISIBLE);
                try {
                    // A string Color.parseColor rejects, including null, is logged and falls back
                    // to white: #FF0000 gives red, but red1 gives white.
                    mHeadBar.setBackgroundColor(Color.parseColor(titleBarBackgroundColor));
                } catch (Exception e) {
                    PrefGroups.defaultLogger.error("set titlebar color error, color=%s %s", titleBarBackgroundColor, e);
                    mHeadBar.setBackgroundColor(Color.WHITE);
                }

            } else {
                mHeadBar.setVisibility(View.GONE);
            }
        }
    }

    public void setHeadBarButtons(List<HeadBarButton> buttons) {
        if (mHeadBar != null) {
            // Existing right buttons are cleared first, so each call replaces the whole set, and a
            // null list only clears them.
            mHeadBar.clearRight();

            if (buttons != null) {
                for (HeadBarButton button : buttons) {
                    // The icon wins over the text, and a button with neither is skipped.
                    if (!TextUtils.isEmpty(button.icon)) {
                        mHeadBar.addRightButton(button.icon,
                                new HeadBarClickListener(button.clickEvent));
                    } else if (!TextUtils.isEmpty(button.text)) {
                        mHeadBar.addRightTextButton(button.text,
                                new HeadBarClickListener(button.clickEvent));
                    }
                }
            }

            // Asks the bar to lay out again after its buttons change.
            mHeadBar.requestLayout();
        }
    }

    @Override
    public String getPageName() {
        // getLocalClassName gives the class name relative to the app package.
        return getLocalClassName();
    }

    @Override
    protected void onBackClicked() {
        // The title-bar back button takes the same path as the hardware back key.
        onBackPressed();
    }

    @OnClick(R.id.goBtn)
    public void onGoClick() {
        Editable editable = editText.getText();

        // An empty field shows a toast and loads nothing; otherwise the text goes to the presenter
        // exactly as typed, with no trimming or scheme check.
        if (TextUtils.isEmpty(editable)) {
            ToastUtils.showToast("地址为空");
            return;
        }

        webActPresenter.loadUrl(editable.toString());
    }

    /**
     * Keeps the event name given at creation; each click calls the JS function of that name with a
     * success result that carries null data.
     */
    public class HeadBarClickListener implements View.OnClickListener {
        private String eventName;

        public HeadBarClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public void onClick(View view) {
            webActPresenter.callJs(JsCall.of(eventName, JsResult.success(null)));
        }
    }
}
