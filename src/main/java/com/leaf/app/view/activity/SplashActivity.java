/*
 * Shows the splash layout and, after 1500 ms, runs a SplashDelayTask posted through ThreadHelper.
 * openNextPage opens the home page and finishes the splash, so Back does not return to it. Logout
 * events are ignored, and no component injection is done.
 */
package com.leaf.app.view.activity;

import android.os.Bundle;

import com.leaf.app.R;
import com.leaf.common.global.ThreadHelper;
import com.leaf.component.base.BaseActivity;
import com.leaf.component.cdi.injection.ActivityComponent;
import com.leaf.component.event.LogoutEvent;
import com.leaf.component.helper.AppUtils;

public class SplashActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ThreadHelper.postDelayed(new SplashDelayTask(this), 1500L);
    }

    final void openNextPage() {
        if (!AppUtils.isUpdateAvailable()) {
            AppUtils.openHomePage(this);
        } else {
            AppUtils.openHomePage(this);
        }
        finish();
    }

    @Override
    public void onEventMainThread(LogoutEvent logoutEvent) {

    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {

    }

}
