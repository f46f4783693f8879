/*
 * Builds an OkHttpClient from AppModule.provideOkHttpClient(), passing it the CookieHandler read
 * from the given provider. DaggerAppComponent creates the cookie handler provider before this
 * factory and wraps both in ScopedProviders, so each is made once per component.
 */
package com.leaf.component.cdi.injection;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import java.net.CookieHandler;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory} implementation for {@link AppModule#provideOkHttpClient(CookieHandler)}.
 *
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;
  private final Provider<CookieHandler> cookieHandlerProvider;

  public OkHttpClientFactory(
      AppModule module,
      Provider<CookieHandler> cookieHandlerProvider) {
    assert module != null;
    this.module = module;
    assert cookieHandlerProvider != null;
    this.cookieHandlerProvider = cookieHandlerProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public OkHttpClient provideOkHttpClient() {
    // The cookie handler is fetched on every call, before the module runs. A failure there stops
    // the client from being built.
    OkHttpClient provided = module.provideOkHttpClient(cookieHandlerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(AppModule module, Provider<CookieHandler> cookieHandlerProvider) {
    return new OkHttpClientFactory(module, cookieHandlerProvider);
  }
}
