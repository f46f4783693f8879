/*
 * Dagger members injector that fills a presenter's package-private baseActivity from the provider.
 * create is the factory for it, and injecting into null throws NullPointerException.
 */
package com.leaf.component.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenterMembersInjector<T extends PresenterView> implements MembersInjector<BasePresenter<T>> {
  private final Provider<BaseActivity> provider;

  public BasePresenterMembersInjector(Provider<BaseActivity> provider) {  
    // The assert is checked only when assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public void injectMembers(BasePresenter<T> instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.baseActivity = provider.get();
  }

  public static <T extends PresenterView> MembersInjector<BasePresenter<T>> create(Provider<BaseActivity> provider) {  
    return new BasePresenterMembersInjector<T>(provider);
  }
}
