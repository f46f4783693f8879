/*
 * Supplies the ImageLoader from AppModule.provideImageLoader(). Each get() calls the module again
 * and rejects null, while the ScopedProvider wrapper in DaggerAppComponent keeps the first
 * instance.
 */
package com.leaf.component.cdi.injection;

import com.leaf.common.image.ImageLoader;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} implementation for {@link AppModule#provideImageLoader()}.
 *
 */
public final class ImageLoaderFactory implements Factory<ImageLoader> {
  private final AppModule module;

  public ImageLoaderFactory(AppModule module) {
    // The assert only checks when assertions are enabled. Otherwise a null module shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader();
  }

  public ImageLoader provideImageLoader() {
    ImageLoader provided = module.provideImageLoader();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageLoader> create(AppModule module) {
    return new ImageLoaderFactory(module);
  }
}
