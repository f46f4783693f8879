/*
 * Fills the injectable fields of a BindPhonePresenter in two steps: the injector for the base type
 * BasePresenter<BindPhoneActivity> runs first, then userManager is assigned a value from its
 * provider. injectMembers simply delegates to injectFields, and create is a static shortcut for
 * the constructor. BindPhonePresenterFactory calls this right after constructing the presenter.
 */
package com.leaf.app.presenter;

import com.leaf.app.model.user.UserManager;
import com.leaf.app.view.activity.BindPhoneActivity;
import com.leaf.component.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhonePresenterMembersInjector
    implements MembersInjector<BindPhonePresenter> {
  private final MembersInjector<BasePresenter<BindPhoneActivity>>
      supertypeInjector;
  private final Provider<UserManager> userManagerProvider;
  public BindPhonePresenterMembersInjector(
      MembersInjector<BasePresenter<BindPhoneActivity>> supertypeInjector,
      Provider<UserManager> userManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(BindPhonePresenter instance) {
    injectFields(instance);
  }
  public void injectFields(BindPhonePresenter instance) {
    // A null instance is rejected before anything is injected, so neither the supertype injector
    // nor the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled before userManager, so the inherited state is in place when
    // the subclass field is set.
    supertypeInjector.injectMembers(instance);
    instance.userManager = userManagerProvider.get();
  }

  public static MembersInjector<BindPhonePresenter> create(
      MembersInjector<BasePresenter<BindPhoneActivity>> supertypeInjector,
      Provider<UserManager> userManagerProvider) {
    return new BindPhonePresenterMembersInjector(supertypeInjector, userManagerProvider);
  }
}
