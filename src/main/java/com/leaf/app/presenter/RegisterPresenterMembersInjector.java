/*
 * Fills the injectable fields of a RegisterPresenter: the BasePresenter<RegisterActivity> injector
 * handles inherited members first, then userManager is taken from its provider. RegisterTask calls
 * presenter.userManager.register, so it depends on this injection having run. injectMembers
 * delegates to injectFields, and create is a static shortcut for the constructor.
 */
package com.leaf.app.presenter;

import com.leaf.app.model.user.UserManager;
import com.leaf.app.view.activity.RegisterActivity;
import com.leaf.component.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPresenterMembersInjector
    implements MembersInjector<RegisterPresenter> {
  private final MembersInjector<BasePresenter<RegisterActivity>>
      supertypeInjector;
  private final Provider<UserManager> userManagerProvider;
  public RegisterPresenterMembersInjector(
      MembersInjector<BasePresenter<RegisterActivity>> supertypeInjector,
      Provider<UserManager> userManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    injectFields(instance);
  }
  public void injectFields(RegisterPresenter instance) {
    // A null instance is refused before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled before the subclass field, in base-to-derived order.
    supertypeInjector.injectMembers(instance);
    instance.userManager = userManagerProvider.get();
  }

  public static MembersInjector<RegisterPresenter> create(
      MembersInjector<BasePresenter<RegisterActivity>> supertypeInjector,
      Provider<UserManager> userManagerProvider) {
    return new RegisterPresenterMembersInjector(supertypeInjector, userManagerProvider);
  }
}
