/*
 * Factory that builds an OkHttpClient by pulling the application and the Gson from their providers
 * and passing both to HttpModule.provideOkHttpClient.
 */
package com.lornera.kitchenscale.dagger.module;

import com.google.gson.Gson;
import com.lornera.kitchenscale.common.MyApplication;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  /**
   * Both providers are read on every get(), application first and then Gson, in argument order.
   */
  private final Provider<MyApplication> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public HttpModule_ProvideOkHttpClientFactory(HttpModule module,
      Provider<MyApplication> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here, so each call builds a new client and interceptor. A null client
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(applicationProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(HttpModule module,
      Provider<MyApplication> applicationProvider,
      Provider<Gson> gsonProvider) {
    return new HttpModule_ProvideOkHttpClientFactory(module, applicationProvider, gsonProvider);
  }
}
