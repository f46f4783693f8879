/*
 * Dagger members injector for ImageSelectorActivity. It first runs the BaseTitleActivity injector
 * for inherited fields, then sets imgSelecPresenter from its provider, so the provider decides
 * whether the presenter is new or shared. create is the static factory that builds it.
 */
package com.leaf.component.imgselect.view.activity;

import com.leaf.component.base.BaseTitleActivity;
import com.leaf.component.imgselect.presenter.ImageSelectorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageSelectorActivityMembersInjector implements MembersInjector<ImageSelectorActivity> {
  private final MembersInjector<BaseTitleActivity> supertypeInjector;
  private final Provider<ImageSelectorPresenter> imgSelecPresenterProvider;

  public ImageSelectorActivityMembersInjector(
      MembersInjector<BaseTitleActivity> supertypeInjector,
      Provider<ImageSelectorPresenter> imgSelecPresenterProvider) {
    // These checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert imgSelecPresenterProvider != null;
    this.imgSelecPresenterProvider = imgSelecPresenterProvider;
  }

  @Override
  public void injectMembers(ImageSelectorActivity instance) {
    // A null activity fails here before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.imgSelecPresenter = imgSelecPresenterProvider.get();
  }

  public static MembersInjector<ImageSelectorActivity> create(
      MembersInjector<BaseTitleActivity> supertypeInjector,
      Provider<ImageSelectorPresenter> imgSelecPresenterProvider) {
    return new ImageSelectorActivityMembersInjector(supertypeInjector, imgSelecPresenterProvider);
  }
}
