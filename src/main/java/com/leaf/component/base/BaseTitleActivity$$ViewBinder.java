/*
 * ButterKnife binder that adds the optional head bar lookup to the base activity binding.
 * findOptionalView lets mHeadBar stay null when the layout has no header_, and unbind clears it
 * after the base unbind.
 */
package com.leaf.component.base;

import android.view.View;

import butterknife.ButterKnife;

import com.leaf.app.R;

public class BaseTitleActivity$$ViewBinder<T extends BaseTitleActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findOptionalView(source, R.id.header_, null);
        target.mHeadBar = finder.castView(view, R.id.header_, "field 'mHeadBar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mHeadBar = null;
    }
}
