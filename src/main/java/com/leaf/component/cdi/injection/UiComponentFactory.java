package com.leaf.component.cdi.injection;

import com.leaf.component.ui.ToastManager;

import dagger.internal.Factory;

/**
 * A {@link dagger.internal.Factory} implementation for {@link AppModule#provideToastManager()}.
 *
 */
public final class UiComponentFactory implements Factory<ToastManager> {
  /**
   * The module is called on every provideToastManager() call; the ScopedProvider wrapping in
   * DaggerAppComponent keeps one ToastManager per component.
   */
  private final AppModule module;

  public UiComponentFactory(AppModule module) {
    // The assert only runs with assertions enabled; otherwise a null module shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ToastManager get() {
    return provideToastManager();
  }

  public ToastManager provideToastManager() {
    ToastManager provided = module.provideToastManager();
    // A null from the module fails here, at provision time, instead of later where the
    // ToastManager is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ToastManager> create(AppModule module) {
    return new UiComponentFactory(module);
  }
}
