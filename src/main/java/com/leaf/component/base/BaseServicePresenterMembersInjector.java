/*
 * Dagger members injector that sets BaseServicePresenter's group from the StringSource provider
 * and rejects a null instance with NullPointerException. The assert on the provider runs only when
 * assertions are enabled.
 */
package com.leaf.component.base;

import com.leaf.common.task.StringSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseServicePresenterMembersInjector implements MembersInjector<BaseServicePresenter> {
  private final Provider<StringSource> provider;

  public BaseServicePresenterMembersInjector(Provider<StringSource> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public void injectMembers(BaseServicePresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection, so whether presenters share a group depends on how the
    // provider is bound.
    instance.group = provider.get();
  }

  public static MembersInjector<BaseServicePresenter> create(Provider<StringSource> provider) {  
    return new BaseServicePresenterMembersInjector(provider);
  }
}
