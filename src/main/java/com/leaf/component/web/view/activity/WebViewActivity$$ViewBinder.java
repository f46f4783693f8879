/*
 * Binds WebViewActivity's views after the base title-bar binding. It looks up the URL field, the
 * location container and the go button by id, stores the first two on the activity and attaches a
 * debounced listener to the button. unbind runs the base unbind and then clears both stored
 * fields.
 */
package com.leaf.component.web.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.leaf.app.R;
import com.leaf.component.base.BaseTitleActivity$$ViewBinder;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> extends BaseTitleActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.url, "field 'editText'");
        target.editText = finder.castView(view, R.id.url, "field 'editText'");
        view = finder.findRequiredView(source, R.id.locationContainer, "field 'locationContainer'");
        target.locationContainer = view;
        view = finder.findRequiredView(source, R.id.goBtn, "method 'onGoClick'");
        // The button itself is not stored; its listener holds the target activity.
        view.setOnClickListener(new GoButtonClickListener(this, target));
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.editText = null;
        target.locationContainer = null;
    }

}
