package com.leaf.app.view.activity;

import android.os.Bundle;

import com.leaf.app.R;
import com.leaf.component.base.BaseTitleActivity;
import com.leaf.component.cdi.injection.ActivityComponent;

/**
 * Static about screen with no injected fields, so injectComponent has nothing to do.
 */
public class AboutActivity extends BaseTitleActivity {

    @Override
    public void injectComponent(ActivityComponent component) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title is set here from a string resource rather than through getTitleId.
        setTitle(R.string.common_about);
    }
}
