/*
 * Builds a FileChooserPresenter on every get(). The presenter is constructed with the view taken
 * from the view provider, then the members injector fills its injectable fields, so those fields
 * are not yet set inside the constructor.
 */
package com.leaf.component.web.presenter;

import com.leaf.component.base.PresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new FileChooserPresenter each time get() is called. No instance is kept between calls.
 */
public final class FileChooserPresenterFactory implements Factory<FileChooserPresenter> {
  private final MembersInjector<FileChooserPresenter> membersInjector;
  private final Provider<PresenterView> viewProvider;
  public FileChooserPresenterFactory(
      MembersInjector<FileChooserPresenter> fileChooserPresenterMembersInjector, Provider<PresenterView> view) {
    // These asserts run only when assertions are enabled; otherwise a null argument only shows up
    // as an exception at the first get().
    assert fileChooserPresenterMembersInjector != null;
    this.membersInjector = fileChooserPresenterMembersInjector;
    assert view != null;
    this.viewProvider = view;
  }

  @Override
  public FileChooserPresenter get() {
    return createPresenter();
  }
  
  public FileChooserPresenter createPresenter() {
    // The provider is asked for a view again for each new presenter, rather than once for the
    // factory.
    FileChooserPresenter instance = new FileChooserPresenter(viewProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shorthand for the constructor, typed as the Factory interface.
   */
  public static Factory<FileChooserPresenter> create(
      MembersInjector<FileChooserPresenter> fileChooserPresenterMembersInjector, Provider<PresenterView> view) {
    return new FileChooserPresenterFactory(fileChooserPresenterMembersInjector, view);
  }
}
