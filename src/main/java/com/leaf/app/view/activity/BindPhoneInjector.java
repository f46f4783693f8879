/*
 * Fills the injected fields of a BindPhoneActivity. The base-class injector runs first for the
 * BaseTitleActivity members, then presenter and authCodePresenter are taken from their providers.
 * create is the static entry point that builds an injector from the three collaborators.
 */
package com.leaf.app.view.activity;

import com.leaf.app.presenter.AuthCodePresenter;
import com.leaf.app.presenter.BindPhonePresenter;
import com.leaf.component.base.BaseTitleActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneInjector implements MembersInjector<BindPhoneActivity> {
  private final MembersInjector<BaseTitleActivity> baseInjector;
  private final Provider<BindPhonePresenter> presenterProvider;
  private final Provider<AuthCodePresenter> authCodePresenterProvider;

  public BindPhoneInjector(MembersInjector<BaseTitleActivity> baseInjector,
      Provider<BindPhonePresenter> presenterProvider,
      Provider<AuthCodePresenter> authCodePresenterProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null argument surfaces
    // later as a NullPointerException inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert authCodePresenterProvider != null;
    this.authCodePresenterProvider = authCodePresenterProvider;
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass fields, so base state is in place first.
    // Each injectMembers call asks both providers again.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.authCodePresenter = authCodePresenterProvider.get();
  }

  public static MembersInjector<BindPhoneActivity> create(
      MembersInjector<BaseTitleActivity> baseInjector,
      Provider<BindPhonePresenter> presenterProvider,
      Provider<AuthCodePresenter> authCodePresenterProvider) {  
    return new BindPhoneInjector(baseInjector, presenterProvider, authCodePresenterProvider);
  }
}
