/*
 * Dagger factory for the adapter; the two dependencies it takes are held as given and used on each
 * get, and create is a static shortcut for the constructor.
 */
package com.leaf.component.share;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new adapter over the provided Context on every get(), then injects fields.
 */
public final class SharePlatFormAdapter_Factory implements Factory<SharePlatFormAdapter> {
  private final MembersInjector<SharePlatFormAdapter> membersInjector;
  private final Provider<Context> contextProvider;

  public SharePlatFormAdapter_Factory(MembersInjector<SharePlatFormAdapter> membersInjector, Provider<Context> contextProvider) {
    // The asserts only run when the JVM enables them; otherwise a null dependency shows up later,
    // in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharePlatFormAdapter get() {
    SharePlatFormAdapter instance = new SharePlatFormAdapter(contextProvider.get());
    // Runs after the constructor, so injected fields are not yet set while the constructor fills
    // the adapter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SharePlatFormAdapter> create(MembersInjector<SharePlatFormAdapter> membersInjector, Provider<Context> contextProvider) {
    return new SharePlatFormAdapter_Factory(membersInjector, contextProvider);
  }
}
