/*
 * Builds a fresh RegisterPresenter on each get: createPresenter constructs it with a view taken
 * from viewProvider, then uses the members injector to set its fields. Each call creates a new
 * instance.
 */
package com.leaf.app.presenter;

import com.leaf.component.base.PresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> membersInjector;
  private final Provider<PresenterView> viewProvider;
  public RegisterPresenterFactory(
      MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
      Provider<PresenterView> viewProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null is stored and
    // fails with a NullPointerException on the first get.
    assert registerPresenterMembersInjector != null;
    this.membersInjector = registerPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public RegisterPresenter get() {
    return createPresenter();
  }
  
  public RegisterPresenter createPresenter() {
    // userManager is not yet available inside the RegisterPresenter constructor; the next line
    // sets it.
    RegisterPresenter instance = new RegisterPresenter(viewProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
      Provider<PresenterView> viewProvider) {
    return new RegisterPresenterFactory(registerPresenterMembersInjector, viewProvider);
  }
}
