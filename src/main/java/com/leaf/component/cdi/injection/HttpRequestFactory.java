/*
 * Builds a RequestExecutor by passing an OkHttpClient and a ResponseHandler, each taken from its
 * own provider, into AppModule.provideRequestClient(). The providers are read on every get(), so
 * whether the same client is reused depends on how they cache. DaggerAppComponent passes in
 * ScopedProviders.
 */
package com.leaf.component.cdi.injection;

import com.leaf.common.http.RequestExecutor;
import com.leaf.common.http.ResponseHandler;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpRequestFactory implements Factory<RequestExecutor> {
  private final AppModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<ResponseHandler> responseHandlerProvider;

  public HttpRequestFactory(
      AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert responseHandlerProvider != null;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public RequestExecutor get() {
    return provideRequestExecutor();
  }

  public RequestExecutor provideRequestExecutor() {
    // Both providers are called before the module, the client first. If either one throws, the
    // module is never reached.
    RequestExecutor provided = module.provideRequestClient(clientProvider.get(), responseHandlerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestExecutor> create(
      AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new HttpRequestFactory(module, clientProvider, responseHandlerProvider);
  }
}
