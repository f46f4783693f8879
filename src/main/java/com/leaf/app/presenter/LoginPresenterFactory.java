/*
 * Builds a fresh LoginPresenter on each get: createPresenter constructs it with a view taken from
 * viewProvider, then lets the members injector set its fields. Each call returns a new instance.
 */
package com.leaf.app.presenter;

import com.leaf.component.base.PresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;
  private final Provider<PresenterView> viewProvider;
  public LoginPresenterFactory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector, Provider<PresenterView> viewProvider) {
    // These asserts only check when Java assertions are enabled; without them a null is stored and
    // fails with a NullPointerException at the first get.
    assert loginPresenterMembersInjector != null;
    this.membersInjector = loginPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginPresenter get() {
    return createPresenter();
  }
  
  public LoginPresenter createPresenter() {
    // userManager and wechatManager stay unset inside the constructor; they are filled only by the
    // next line.
    LoginPresenter instance = new LoginPresenter(viewProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector, Provider<PresenterView> viewProvider) {
    return new LoginPresenterFactory(loginPresenterMembersInjector, viewProvider);
  }
}
