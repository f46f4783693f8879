/*
 * Fills the injectable fields of a ForgetPsdPresenter: the injector for
 * BasePresenter<ForgetPsdActivity> handles inherited members first, then userManager is taken from
 * its provider. ResetPasswordTask reads presenter.userManager in request, so it works only on a
 * presenter that has passed through here. injectMembers delegates to injectFields, and create is a
 * static shortcut for the constructor.
 */
package com.leaf.app.presenter;

import com.leaf.app.model.user.UserManager;
import com.leaf.app.view.activity.ForgetPsdActivity;
import com.leaf.component.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPsdPresenterMembersInjector
    implements MembersInjector<ForgetPsdPresenter> {
  private final MembersInjector<BasePresenter<ForgetPsdActivity>>
      supertypeInjector;
  private final Provider<UserManager> userManagerProvider;
  public ForgetPsdPresenterMembersInjector(
      MembersInjector<BasePresenter<ForgetPsdActivity>> supertypeInjector,
      Provider<UserManager> userManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(ForgetPsdPresenter instance) {
    injectFields(instance);
  }
  public void injectFields(ForgetPsdPresenter instance) {
    // A null instance is refused before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before the subclass field, keeping base-to-derived order.
    supertypeInjector.injectMembers(instance);
    instance.userManager = userManagerProvider.get();
  }

  public static MembersInjector<ForgetPsdPresenter> create(
      MembersInjector<BasePresenter<ForgetPsdActivity>> supertypeInjector,
      Provider<UserManager> userManagerProvider) {
    return new ForgetPsdPresenterMembersInjector(supertypeInjector, userManagerProvider);
  }
}
