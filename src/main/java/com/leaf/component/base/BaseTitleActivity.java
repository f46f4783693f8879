/*
 * Activity base with an optional HeadBar bound from header_. After the view is bound, it applies
 * getTitleId and routes the head bar's back button to onBackClicked, which defaults to
 * onBackPressed. The title and button helpers do nothing, or return null, when the layout has no
 * head bar.
 */
package com.leaf.component.base;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;

import com.leaf.app.R;
import com.leaf.component.ui.HeadBar;

/**
 * with head widget
 *
 */
public abstract class BaseTitleActivity extends BaseActivity implements TitleView {
    @Nullable
    @Bind(R.id.header_)
    protected HeadBar mHeadBar;

    @Override
    public void bindView(View view) {
        super.bindView(view);
        if (mHeadBar != null) {
            int titleId = getTitleId();
            if (titleId != -1)
                mHeadBar.setTitle(titleId);
            mHeadBar.setOnBackClick(new BackClickListener(this));
        }
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // Both the head bar and the activity's own title are set, so the activity title is updated
        // even when there is no head bar.
        if (mHeadBar != null)
            mHeadBar.setTitle(titleId);
        super.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mHeadBar != null)
            mHeadBar.setTitle(title);
        super.setTitle(title);
    }

    /**
     * Override to intercept the head bar's back button without changing what the hardware Back key
     * does.
     */
    protected void onBackClicked() {
        onBackPressed();
    }

    protected void setBackVisible(boolean isVisible) {
        if (mHeadBar != null) {
            mHeadBar.setBackVisible(isVisible);
        }
    }

    /**
     * when no head bar just return null!
     */
    public ImageButton addHeadButton(@android.support.annotation.DrawableRes int iconRes, View.OnClickListener clickListener) {
        if (mHeadBar != null) {
            return mHeadBar.addRightIconButton(iconRes, clickListener);
        }
        return null;
    }

    public void setHeadButtonListener(@StringRes int textId, View.OnClickListener clickListener) {
        if (mHeadBar != null)
            mHeadBar.addRightTextButton(textId, clickListener);
    }

    /**
     * 返回-1表示不设置标题
     */
    protected int getTitleId() {
        return -1;
    }
}
