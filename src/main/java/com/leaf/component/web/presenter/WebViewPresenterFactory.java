/*
 * Builds a WebViewPresenter on every get(). The view comes from the view provider and is passed to
 * the constructor, and then the members injector sets the presenter's injectable fields, so the
 * constructor cannot rely on them.
 */
package com.leaf.component.web.presenter;

import com.leaf.component.base.PresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new WebViewPresenter each time get() is called. No instance is kept between calls.
 */
public final class WebViewPresenterFactory implements Factory<WebViewPresenter> {
  private final MembersInjector<WebViewPresenter> membersInjector;
  private final Provider<PresenterView> viewProvider;
  public WebViewPresenterFactory(
      MembersInjector<WebViewPresenter> webViewPresenterMembersInjector, Provider<PresenterView> view) {
    // These checks apply only with assertions enabled; without them a null argument fails only
    // when get() runs.
    assert webViewPresenterMembersInjector != null;
    this.membersInjector = webViewPresenterMembersInjector;
    assert view != null;
    this.viewProvider = view;
  }

  @Override
  public WebViewPresenter get() {
    return createPresenter();
  }
  
  public WebViewPresenter createPresenter() {
    // A view is requested from the provider again for each presenter built.
    WebViewPresenter instance = new WebViewPresenter(viewProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shorthand for the constructor that returns the Factory type.
   */
  public static Factory<WebViewPresenter> create(
      MembersInjector<WebViewPresenter> webViewPresenterMembersInjector, Provider<PresenterView> view) {
    return new WebViewPresenterFactory(webViewPresenterMembersInjector, view);
  }
}
