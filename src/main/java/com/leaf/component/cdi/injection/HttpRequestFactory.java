package com.leaf.component.cdi.injection;

import com.leaf.common.http.RequestExecutor;
import com.leaf.common.http.ResponseHandler;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpRequestFactory implements Factory<RequestExecutor> {
  private final AppModule module;
  /**
   * Held as providers, not instances, so the client and handler are resolved only when a
   * RequestExecutor is actually built.
   */
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<ResponseHandler> httpClientProvider;

  public HttpRequestFactory(
      AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ResponseHandler> httpClientProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public RequestExecutor get() {
    return provideHttpRequest();
  }

  public RequestExecutor provideHttpRequest() {
    // Arguments are evaluated left to right: the OkHttpClient is obtained before the
    // ResponseHandler, and an exception from either one stops the module call.
    RequestExecutor provided = module.provideRequestClient(clientProvider.get(), httpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestExecutor> create(
      AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ResponseHandler> httpClientProvider) {
    return new HttpRequestFactory(module, clientProvider, httpClientProvider);
  }
}
