/*
 * Binds the optional aboveview into a BaseActivity's aboveView field. A layout without that id
 * leaves the field null, and unbind clears it again.
 */
package com.leaf.component.base;

import android.view.View;

import butterknife.ButterKnife;

import com.leaf.app.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.aboveview, null);
        target.aboveView = finder.castView(view, R.id.aboveview, "field 'aboveView'");
    }

    @Override
    public void unbind(T target) {
        target.aboveView = null;
    }
}
