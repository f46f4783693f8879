/*
 * Fills a WebViewFragment's injected members. It first applies the BaseFragment injector, then
 * sets webPresenter from the provider, asking the provider for a presenter on each call.
 */
package com.leaf.component.web.view.fragment;

import com.leaf.component.base.BaseFragment;
import com.leaf.component.web.presenter.FileChooserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewFragmentMembersInjector implements MembersInjector<WebViewFragment> {
  private final MembersInjector<BaseFragment> baseInjector;
  private final Provider<FileChooserPresenter> presenterProvider;

  public WebViewFragmentMembersInjector(MembersInjector<BaseFragment> baseInjector, Provider<FileChooserPresenter> presenterProvider) {  
    // These checks run only when the JVM has assertions enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
  injectFragment(instance);
  }

  public void injectFragment(WebViewFragment instance) {  
    // A null fragment fails with NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Base fields are set before webPresenter.
    baseInjector.injectMembers(instance);
    instance.webPresenter = presenterProvider.get();  
  }

  public static MembersInjector<WebViewFragment> create(MembersInjector<BaseFragment> baseInjector, Provider<FileChooserPresenter> presenterProvider) {  
    return new WebViewFragmentMembersInjector(baseInjector, presenterProvider);
  }
}
