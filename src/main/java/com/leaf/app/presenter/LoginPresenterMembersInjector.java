/*
 * Fills the injectable fields of a LoginPresenter: the BasePresenter<LoginActivity> injector runs
 * first for inherited members, then userManager and wechatManager are each taken from their own
 * provider. PasswordLoginTask reads presenter.userManager, and WechatLoginTask reads both fields,
 * so those tasks need a presenter injected here first. injectMembers delegates to injectFields,
 * and create is a static shortcut for the constructor.
 */
package com.leaf.app.presenter;

import com.social.share.wechat.manager.WechatManager;
import com.leaf.app.model.user.UserManager;
import com.leaf.app.view.activity.LoginActivity;
import com.leaf.component.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenterMembersInjector
    implements MembersInjector<LoginPresenter> {
  private final MembersInjector<BasePresenter<LoginActivity>> supertypeInjector;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<WechatManager> wechatManagerProvider;
  public LoginPresenterMembersInjector(
      MembersInjector<BasePresenter<LoginActivity>> supertypeInjector,
      Provider<UserManager> userManagerProvider,
      Provider<WechatManager> wechatManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert wechatManagerProvider != null;
    this.wechatManagerProvider = wechatManagerProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    injectFields(instance);
  }
  public void injectFields(LoginPresenter instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go first, then the two subclass fields. Each provider is queried once per
    // injected presenter.
    supertypeInjector.injectMembers(instance);
    instance.userManager = userManagerProvider.get();
    instance.wechatManager = wechatManagerProvider.get();
  }

  public static MembersInjector<LoginPresenter> create(
      MembersInjector<BasePresenter<LoginActivity>> supertypeInjector,
      Provider<UserManager> userManagerProvider,
      Provider<WechatManager> wechatManagerProvider) {
    return new LoginPresenterMembersInjector(supertypeInjector, userManagerProvider, wechatManagerProvider);
  }
}
