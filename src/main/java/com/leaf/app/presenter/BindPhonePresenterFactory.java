/*
 * Builds a fresh BindPhonePresenter on each get: createPresenter constructs it with a view taken
 * from viewProvider, then hands it to the members injector to fill its fields. The presenter is
 * fully injected only once createPresenter returns.
 */
package com.leaf.app.presenter;

import com.leaf.component.base.PresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhonePresenterFactory implements Factory<BindPhonePresenter> {
  private final MembersInjector<BindPhonePresenter> membersInjector;
  private final Provider<PresenterView> viewProvider;
  public BindPhonePresenterFactory(
      MembersInjector<BindPhonePresenter> bindPhonePresenterMembersInjector,
      Provider<PresenterView> viewProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null argument is stored
    // and fails with a NullPointerException on the first get.
    assert bindPhonePresenterMembersInjector != null;
    this.membersInjector = bindPhonePresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public BindPhonePresenter get() {
    return createPresenter();
  }
  
  public BindPhonePresenter createPresenter() {
    // Construction comes before field injection, so userManager is still unset while the
    // BindPhonePresenter constructor runs.
    BindPhonePresenter instance = new BindPhonePresenter(viewProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BindPhonePresenter> create(
      MembersInjector<BindPhonePresenter> bindPhonePresenterMembersInjector,
      Provider<PresenterView> viewProvider) {
    return new BindPhonePresenterFactory(bindPhonePresenterMembersInjector, viewProvider);
  }
}
