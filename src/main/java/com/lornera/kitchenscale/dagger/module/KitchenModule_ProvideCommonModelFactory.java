/*
 * Factory that produces DeviceModel instances by taking an ApiService from its provider and
 * passing it to KitchenModule.provideCommonModel.
 */
package com.lornera.kitchenscale.dagger.module;

import com.lornera.kitchenscale.data.DeviceModel;
import com.lornera.kitchenscale.data.http.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitchenModule_ProvideCommonModelFactory implements Factory<DeviceModel> {
  private final KitchenModule module;

  private final Provider<ApiService> apiServiceProvider;

  public KitchenModule_ProvideCommonModelFactory(KitchenModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DeviceModel get() {
    // Each get() asks the provider again and builds a new DeviceModel, so nothing is cached here.
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCommonModel(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceModel> create(KitchenModule module,
      Provider<ApiService> apiServiceProvider) {
    return new KitchenModule_ProvideCommonModelFactory(module, apiServiceProvider);
  }
}
