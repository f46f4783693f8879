package com.leaf.component.cdi.injection;

import com.leaf.common.http.ResponseHandler;

import dagger.internal.Factory;

/**
 * Supplies the ResponseHandler from AppModule.provideResponseHandler(). Each get() calls the module
 * again and turns a null result into a NullPointerException.
 */
public final class HttpClientFactory implements Factory<ResponseHandler> {
  private final AppModule module;

  public HttpClientFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ResponseHandler get() {
    return provideResponseHandler();
  }

  public ResponseHandler provideResponseHandler() {
    ResponseHandler provided = module.provideResponseHandler();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ResponseHandler> create(AppModule module) {
    return new HttpClientFactory(module);
  }
}
