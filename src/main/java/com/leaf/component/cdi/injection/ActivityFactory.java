/*
 * Supplies the Activity from FragmentModule.provideActivity() as a Dagger factory. Each get() asks
 * the module again, and nothing is cached at this level.
 */
package com.leaf.component.cdi.injection;

import android.app.Activity;

import dagger.internal.Factory;

public final class ActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public ActivityFactory(FragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity();
  }

  public Activity provideActivity() {
    Activity provided = module.provideActivity();
    // A null from the module throws here instead of reaching an injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Activity> create(FragmentModule module) {
    return new ActivityFactory(module);
  }
}
