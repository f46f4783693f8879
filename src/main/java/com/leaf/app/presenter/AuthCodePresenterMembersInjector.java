/*
 * Dagger-style injector for AuthCodePresenter fields. The BasePresenter injector runs first, then
 * userManager is taken from its provider, so a new UserManager lookup happens on every injection.
 * A null instance throws a NullPointerException, while null constructor arguments are caught only
 * by assert.
 */
package com.leaf.app.presenter;

import com.leaf.app.model.user.UserManager;
import com.leaf.component.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthCodePresenterMembersInjector implements MembersInjector<AuthCodePresenter> {
  private final MembersInjector<BasePresenter<AuthCodePresenter.AuthCodeView>> baseInjector;

  private final Provider<UserManager> userManagerProvider;

  public AuthCodePresenterMembersInjector(
          MembersInjector<BasePresenter<AuthCodePresenter.AuthCodeView>> baseInjector,
          Provider<UserManager> userManagerProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(AuthCodePresenter instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(AuthCodePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the subclass field. This keeps the same order as class
    // construction.
    baseInjector.injectMembers(instance);
    instance.userManager = userManagerProvider.get();
  }

  public static MembersInjector<AuthCodePresenter> create(
          MembersInjector<BasePresenter<AuthCodePresenter.AuthCodeView>> baseInjector,
          Provider<UserManager> userManagerProvider) {
    return new AuthCodePresenterMembersInjector(baseInjector, userManagerProvider);
  }
}
