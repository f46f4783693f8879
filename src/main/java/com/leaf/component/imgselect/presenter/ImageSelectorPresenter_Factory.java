/*
 * Builds a fresh ImageSelectorPresenter on each get: the view from the provider goes to the
 * constructor, then the members injector fills the injected fields, so the constructor itself
 * cannot use albumManager.
 */
package com.leaf.component.imgselect.presenter;

import com.leaf.component.base.PresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageSelectorPresenter_Factory implements Factory<ImageSelectorPresenter> {
  private final MembersInjector<ImageSelectorPresenter> membersInjector;
  private final Provider<PresenterView> provider;

  @Override
  public ImageSelectorPresenter get() {  
    return createPresenter();
  }

  public ImageSelectorPresenter_Factory(MembersInjector<ImageSelectorPresenter> membersInjector, Provider<PresenterView> provider) {  
    // These asserts run only when assertions are enabled in the VM; otherwise null arguments pass
    // through.
    assert membersInjector != null;  
    this.membersInjector = membersInjector;
    assert provider != null;  
    this.provider = provider;
  }

  public ImageSelectorPresenter createPresenter() {
    ImageSelectorPresenter instance = new ImageSelectorPresenter(provider.get());
    // Must follow construction; injecting fields needs an existing instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ImageSelectorPresenter> create(MembersInjector<ImageSelectorPresenter> membersInjector, Provider<PresenterView> provider) {
    return new ImageSelectorPresenter_Factory(membersInjector, provider);
  }
}
