/*
 * Supplies the CommonStore from AppModule.provideStore() for DaggerAppComponent, which wraps it in
 * a ScopedProvider so that one store is shared per component.
 */
package com.leaf.component.cdi.injection;

import com.leaf.common.store.CommonStore;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} implementation for {@link AppModule#provideStore()}.
 *
 */
public final class CommonStoreFactory implements Factory<CommonStore> {
  private final AppModule module;

  public CommonStoreFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CommonStore get() {
    return provideCommonStore();
  }

  public CommonStore provideCommonStore() {
    CommonStore provided = module.provideStore();
    // A null from the module becomes a NullPointerException at provision time rather than being
    // left in the injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CommonStore> create(AppModule module) {
    return new CommonStoreFactory(module);
  }
}
