/*
 * Fills the injected fields of an ImageSelectorPresenter: the base presenter's fields first
 * through the base injector, then albumManager from its provider, which is asked once per injected
 * instance.
 */
package com.leaf.component.imgselect.presenter;

import com.leaf.component.base.BasePresenter;
import com.leaf.component.imgselect.model.AlbumManager;
import com.leaf.component.imgselect.view.activity.ImageSelectorActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageSelectorPresenter_MembersInjector implements MembersInjector<ImageSelectorPresenter> {
  private final MembersInjector<BasePresenter<ImageSelectorActivity>> baseMembersInjector;
  private final Provider<AlbumManager> albumManagerProvider;

  @Override
  public void injectMembers(ImageSelectorPresenter instance) {  
    injectPresenter(instance);
  }

  public ImageSelectorPresenter_MembersInjector(MembersInjector<BasePresenter<ImageSelectorActivity>> baseMembersInjector, Provider<AlbumManager> albumManagerProvider) {  
    // Assertions are checked only with assertions enabled; with them off a null injector or
    // provider surfaces later, at injection time.
    assert baseMembersInjector != null;  
    this.baseMembersInjector = baseMembersInjector;
    assert albumManagerProvider != null;  
    this.albumManagerProvider = albumManagerProvider;
  }

  public void injectPresenter(ImageSelectorPresenter instance) {
    // A null instance fails with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);  
    // Whether this is a shared AlbumManager depends on the provider; AlbumManager_Factory builds a
    // new one each call.
    instance.albumManager = albumManagerProvider.get();
  }

  public static MembersInjector<ImageSelectorPresenter> create(MembersInjector<BasePresenter<ImageSelectorActivity>> baseMembersInjector, Provider<AlbumManager> albumManagerProvider) {
    return new ImageSelectorPresenter_MembersInjector(baseMembersInjector, albumManagerProvider);
  }
}
