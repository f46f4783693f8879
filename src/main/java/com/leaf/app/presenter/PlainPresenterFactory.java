/*
 * Builds a fresh PlainPresenter on each get: createPresenter constructs it with a view taken from
 * viewProvider and then passes it through the members injector. PlainPresenter declares no fields
 * of its own, yet the injection step still runs.
 */
package com.leaf.app.presenter;

import com.leaf.component.base.PresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlainPresenterFactory implements Factory<PlainPresenter> {
  private final MembersInjector<PlainPresenter> membersInjector;
  private final Provider<PresenterView> viewProvider;
  public PlainPresenterFactory(
      MembersInjector<PlainPresenter> plainPresenterMembersInjector,
      Provider<PresenterView> viewProvider) {
    // These asserts only run with Java assertions enabled; otherwise a null argument surfaces as a
    // NullPointerException at the first get.
    assert plainPresenterMembersInjector != null;
    this.membersInjector = plainPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public PlainPresenter get() {
    return createPresenter();
  }
  
  public PlainPresenter createPresenter() {
    PlainPresenter instance = new PlainPresenter(viewProvider.get());
    // Injection happens after the constructor has already handed the view to BasePresenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PlainPresenter> create(
      MembersInjector<PlainPresenter> plainPresenterMembersInjector,
      Provider<PresenterView> viewProvider) {
    return new PlainPresenterFactory(plainPresenterMembersInjector, viewProvider);
  }
}
