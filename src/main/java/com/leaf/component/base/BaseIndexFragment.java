/*
 * Top-level fragment with a HeadBar: initData hides the back button and both setTitle forms write
 * to the bar. It skips BaseFragment.initData, whose listener setup onCreateView has already done.
 */
package com.leaf.component.base;

import android.os.Bundle;

import butterknife.Bind;

import com.leaf.app.R;
import com.leaf.component.ui.HeadBar;

public abstract class BaseIndexFragment extends BaseFragment implements TitleView {
    @Bind(R.id.header_)
    HeadBar headBar;

    @Override
    public void initData(Bundle savedInstanceState) {
        headBar.setBackVisible(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        headBar.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        headBar.setTitle(titleId);
    }
}
