/*
 * Dagger-style factory for AuthCodePresenter. Each get() builds a new presenter from the provided
 * PresenterView and then runs the members injector on it. Both inputs are checked only by assert,
 * which does nothing unless assertions are enabled.
 */
package com.leaf.app.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import com.leaf.component.base.PresenterView;

import javax.inject.Provider;

public final class AuthCodePresenterFactory implements Factory<AuthCodePresenter> {
    private final MembersInjector<AuthCodePresenter> membersInjector;

    private final Provider<PresenterView> contextProvider;

    public AuthCodePresenterFactory(
            MembersInjector<AuthCodePresenter> membersInjector,
            Provider<PresenterView> contextProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthCodePresenter get() {
        return createPresenter();
    }

    public AuthCodePresenter createPresenter() {
        // Construction comes first and injection second, so userManager is still null inside the
        // constructor.
        AuthCodePresenter instance = new AuthCodePresenter(contextProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<AuthCodePresenter> create(
            MembersInjector<AuthCodePresenter> membersInjector,
            Provider<PresenterView> contextProvider) {
        return new AuthCodePresenterFactory(membersInjector, contextProvider);
    }
}
