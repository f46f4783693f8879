/*
 * Fills a LoginActivity's injected fields for Dagger: the BaseTitleActivity injector runs first,
 * then presenter and authCodePresenter are taken from their providers. injectMembers has to run
 * once the activity exists and before it uses either presenter.
 */
package com.leaf.app.view.activity;

import com.leaf.app.presenter.AuthCodePresenter;
import com.leaf.app.presenter.LoginPresenter;
import com.leaf.component.base.BaseTitleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseTitleActivity> baseInjector;
  private final Provider<LoginPresenter> presenterProvider;
  private final Provider<AuthCodePresenter> authCodePresenterProvider;

  public LoginActivityInjector(MembersInjector<BaseTitleActivity> baseInjector,
      Provider<LoginPresenter> presenterProvider,
      Provider<AuthCodePresenter> authCodePresenterProvider) {
    // These checks run only when Java assertions are enabled; with them off, a null argument is
    // stored and fails at the first injectMembers call.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert authCodePresenterProvider != null;
    this.authCodePresenterProvider = authCodePresenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first, so the base activity's members are in place before the
    // subclass's own.
    baseInjector.injectMembers(instance);
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // scope.
    instance.presenter = presenterProvider.get();
    instance.authCodePresenter = authCodePresenterProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<BaseTitleActivity> baseInjector,
      Provider<LoginPresenter> presenterProvider,
      Provider<AuthCodePresenter> authCodePresenterProvider) {
    return new LoginActivityInjector(baseInjector, presenterProvider, authCodePresenterProvider);
  }
}
