package com.leaf.app.presenter;

import com.leaf.component.base.PresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new BindPhonePresenter on every get(). Nothing is cached, so each call returns a
 * separate instance.
 */
public final class BindPhonePresenterFactory implements Factory<BindPhonePresenter> {
  private final MembersInjector<BindPhonePresenter> membersInjector;
  private final Provider<PresenterView> v;
  public BindPhonePresenterFactory(
      MembersInjector<BindPhonePresenter> bindPhonePresenterMembersInjector,
      Provider<PresenterView> view) {
    // These asserts run only when assertions are enabled. Otherwise a null argument shows up
    // later, at get().
    assert bindPhonePresenterMembersInjector != null;
    this.membersInjector = bindPhonePresenterMembersInjector;
    assert view != null;
    this.v = view;
  }

  @Override
  public BindPhonePresenter get() {
    return createPresenter();
  }
  
  public BindPhonePresenter createPresenter() {
    // The constructor runs first, then field injection, so fields are set before the presenter is
    // returned.
    BindPhonePresenter instance = new BindPhonePresenter(v.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BindPhonePresenter> create(
      MembersInjector<BindPhonePresenter> bindPhonePresenterMembersInjector,
      Provider<PresenterView> view) {
    return new BindPhonePresenterFactory(bindPhonePresenterMembersInjector, view);
  }
}
