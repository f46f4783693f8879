/*
 * A minimal presenter that only forwards its injected PresenterView to BasePresenter and adds
 * nothing of its own.
 */
package com.leaf.app.presenter;

import com.leaf.component.base.BasePresenter;
import com.leaf.component.base.PresenterView;

import javax.inject.Inject;

public class PlainPresenter extends BasePresenter {

    @Inject
    public PlainPresenter(PresenterView presenterView) {
        super(presenterView);
    }

}
