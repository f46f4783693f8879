/*
 * Supplies the CommonService returned by AppModule.provideEventBus(). get() delegates to
 * provideCommonService(), which calls the module each time and rejects null. DaggerAppComponent
 * wraps this factory in a ScopedProvider, so after the first successful get() the same instance is
 * returned.
 */
package com.leaf.component.cdi.injection;

import com.leaf.common.event.CommonService;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} implementation for {@link AppModule#provideEventBus()}.
 *
 */
public final class CommonServiceFactory implements Factory<CommonService> {
  private final AppModule module;

  public CommonServiceFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CommonService get() {
    return provideCommonService();
  }

  public CommonService provideCommonService() {
    CommonService provided = module.provideEventBus();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CommonService> create(AppModule module) {
    return new CommonServiceFactory(module);
  }
}
