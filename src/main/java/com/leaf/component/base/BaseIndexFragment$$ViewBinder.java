/*
 * Adds the header_ view as headBar on top of the BaseFragment binding. findRequiredView makes that
 * id mandatory in the layout, and unbind clears headBar after the base unbind.
 */
package com.leaf.component.base;

import android.view.View;

import butterknife.ButterKnife;

import com.leaf.app.R;

public class BaseIndexFragment$$ViewBinder<T extends BaseIndexFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.header_, "field 'headBar'");
        target.headBar = finder.castView(view, R.id.header_, "field 'headBar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.headBar = null;
    }
}
