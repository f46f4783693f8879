/*
 * Base LinearLayout that fills itself from a layout resource once XML inflation finishes. When
 * getLayoutRes is not -1, onFinishInflate calls setupView, inflates that layout into this view,
 * binds fields through ButterKnifeUtils and then calls releaseView, in that order. Saved state
 * passes through ButterKnifeUtils on both save and restore.
 */
package com.leaf.component.base;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.leaf.component.helper.ButterKnifeUtils;

public abstract class BaseLinearLayout extends LinearLayout implements ViewLifecycle {

    public BaseLinearLayout(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
    }

    @Override
    public void setupView(View view) {
    }

    @Override
    protected void onFinishInflate() {
        // A value of -1 marks a view with no layout of its own, and all four steps are skipped.
        if (getLayoutRes() != -1) {
            setupView(this);
            // Children are attached to this view, so the binding step after this can find them.
            inflate(getContext(), getLayoutRes(), this);
            ButterKnifeUtils.bind(this);
            releaseView(this);
        }
        super.onFinishInflate();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return ButterKnifeUtils.saveState(this, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(ButterKnifeUtils.restoreState(this, state));
    }

    public String getStringRes(@StringRes int resId) {
        return getContext().getString(resId);
    }
}
