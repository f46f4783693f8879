/*
 * Injects a WebViewActivity in two steps: the base injector fills BaseTitleActivity's members,
 * then webActPresenter gets the value from presenterProvider.get(). create is a static factory
 * that does the same as the constructor.
 */
package com.leaf.component.web.view.activity;

import com.leaf.component.base.BaseTitleActivity;
import com.leaf.component.web.presenter.WebViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivityInjector implements MembersInjector<WebViewActivity> {
    private final MembersInjector<BaseTitleActivity> baseMembersInjector;

    private final Provider<WebViewPresenter> presenterProvider;

    public WebViewActivityInjector(
            MembersInjector<BaseTitleActivity> baseMembersInjector,
            Provider<WebViewPresenter> presenterProvider) {
        // These null checks run only when Java assertions are enabled.
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(WebViewActivity instance) {
        // A null instance fails at once with a message, before any member is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members are injected first, so superclass state is in place before this class's
        // field is set.
        baseMembersInjector.injectMembers(instance);
        instance.webActPresenter = presenterProvider.get();
    }

    public static MembersInjector<WebViewActivity> create(
            MembersInjector<BaseTitleActivity> baseMembersInjector,
            Provider<WebViewPresenter> presenterProvider) {
        return new WebViewActivityInjector(baseMembersInjector, presenterProvider);
    }
}
