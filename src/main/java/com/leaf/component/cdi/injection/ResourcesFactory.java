/*
 * Supplies android Resources from AppModule.provideResources() as a Dagger factory, calling the
 * module on each get() with no caching of its own.
 */
package com.leaf.component.cdi.injection;

import android.content.res.Resources;

import dagger.internal.Factory;

public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  public ResourcesFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideResources();
  }

  public Resources provideResources() {
    Resources provided = module.provideResources();
    // Turns a null from the module into a NullPointerException at provision time.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Resources> create(AppModule module) {
    return new ResourcesFactory(module);
  }
}
