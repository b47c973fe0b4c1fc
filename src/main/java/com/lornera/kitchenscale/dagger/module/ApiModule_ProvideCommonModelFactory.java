/*
 * Factory that produces ApiModel instances by asking its ApiService provider for a service and
 * passing it to ApiModule.provideCommonModel.
 */
package com.lornera.kitchenscale.dagger.module;

import com.lornera.kitchenscale.data.ApiModel;
import com.lornera.kitchenscale.data.http.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideCommonModelFactory implements Factory<ApiModel> {
  private final ApiModule module;

  private final Provider<ApiService> apiServiceProvider;

  public ApiModule_ProvideCommonModelFactory(ApiModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiModel get() {
    // Each get() fetches the service and calls the module again, so this class caches nothing. A
    // null from the module fails with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideCommonModel(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut equivalent to calling the constructor.
   */
  public static Factory<ApiModel> create(ApiModule module,
      Provider<ApiService> apiServiceProvider) {
    return new ApiModule_ProvideCommonModelFactory(module, apiServiceProvider);
  }
}
