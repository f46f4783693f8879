/*
 * Implements Dagger's MembersInjector for ShareDialog, built through create() from the injector
 * for the parent class's fields and a provider for the adapter. Each injectMembers call asks the
 * provider again, so whether dialogs share an adapter depends on that provider.
 */
package com.leaf.component.ui.dialog;

import com.leaf.component.share.SharePlatFormAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the supertype members first, then sets adapter from its provider.
 */
public final class ShareDialogMembersInjector implements MembersInjector<ShareDialog> {
  private final MembersInjector<ShareDialog> supertypeInjector;
  private final Provider<SharePlatFormAdapter> adapterProvider;

  public ShareDialogMembersInjector(MembersInjector<ShareDialog> supertypeInjector,
      Provider<SharePlatFormAdapter> adapterProvider) {
    // These asserts run only with assertions enabled; otherwise a null argument surfaces as a
    // NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(ShareDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent-class fields are injected before adapter, in supertype-to-subtype order.
    supertypeInjector.injectMembers(instance);
    instance.adapter = adapterProvider.get();
  }

  public static MembersInjector<ShareDialog> create(MembersInjector<ShareDialog> supertypeInjector,
      Provider<SharePlatFormAdapter> adapterProvider) {
    return new ShareDialogMembersInjector(supertypeInjector, adapterProvider);
  }
}
