/*
 * Sets a RegisterActivity's injected fields for Dagger: after the BaseTitleActivity injector fills
 * the inherited members, presenter and authCodePresenter come from their providers. injectMembers
 * has to run before the activity touches either presenter.
 */
package com.leaf.app.view.activity;

import com.leaf.app.presenter.AuthCodePresenter;
import com.leaf.app.presenter.RegisterPresenter;
import com.leaf.component.base.BaseTitleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivityInjector implements MembersInjector<RegisterActivity> {
  private final MembersInjector<BaseTitleActivity> baseInjector;
  private final Provider<RegisterPresenter> presenterProvider;
  private final Provider<AuthCodePresenter> authCodePresenterProvider;

  public RegisterActivityInjector(MembersInjector<BaseTitleActivity> baseInjector,
      Provider<RegisterPresenter> presenterProvider,
      Provider<AuthCodePresenter> authCodePresenterProvider) {
    // Asserts run only with Java assertions on; with them off, a null argument is kept and fails
    // when injectMembers first calls it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert authCodePresenterProvider != null;
    this.authCodePresenterProvider = authCodePresenterProvider;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before the subclass's own fields.
    baseInjector.injectMembers(instance);
    // Both providers are asked on every call, so whether instances are shared is left to their
    // scopes.
    instance.presenter = presenterProvider.get();
    instance.authCodePresenter = authCodePresenterProvider.get();
  }

  public static MembersInjector<RegisterActivity> create(
      MembersInjector<BaseTitleActivity> baseInjector,
      Provider<RegisterPresenter> presenterProvider,
      Provider<AuthCodePresenter> authCodePresenterProvider) {
    return new RegisterActivityInjector(baseInjector, presenterProvider, authCodePresenterProvider);
  }
}
