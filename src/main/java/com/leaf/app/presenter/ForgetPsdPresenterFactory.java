/*
 * Builds a fresh ForgetPsdPresenter on each get: createPresenter constructs it with a view taken
 * from viewProvider, then passes it to the members injector to fill its fields. Each call yields a
 * new, independent instance.
 */
package com.leaf.app.presenter;

import com.leaf.component.base.PresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPsdPresenterFactory implements Factory<ForgetPsdPresenter> {
  private final MembersInjector<ForgetPsdPresenter> membersInjector;
  private final Provider<PresenterView> viewProvider;
  public ForgetPsdPresenterFactory(
      MembersInjector<ForgetPsdPresenter> forgetPsdPresenterMembersInjector,
      Provider<PresenterView> viewProvider) {
    // These asserts only run with Java assertions enabled; otherwise a null argument is kept and
    // fails with a NullPointerException on the first get.
    assert forgetPsdPresenterMembersInjector != null;
    this.membersInjector = forgetPsdPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ForgetPsdPresenter get() {
    return createPresenter();
  }
  
  public ForgetPsdPresenter createPresenter() {
    // Fields such as userManager are still unset inside the constructor because injection happens
    // only after it returns.
    ForgetPsdPresenter instance = new ForgetPsdPresenter(viewProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ForgetPsdPresenter> create(
      MembersInjector<ForgetPsdPresenter> forgetPsdPresenterMembersInjector,
      Provider<PresenterView> viewProvider) {
    return new ForgetPsdPresenterFactory(forgetPsdPresenterMembersInjector, viewProvider);
  }
}
