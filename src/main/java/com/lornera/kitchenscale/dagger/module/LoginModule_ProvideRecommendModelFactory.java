/*
 * Factory that produces LoginModel instances by taking an ApiService from its provider and passing
 * it to LoginModule.provideRecommendModel.
 */
package com.lornera.kitchenscale.dagger.module;

import com.lornera.kitchenscale.data.LoginModel;
import com.lornera.kitchenscale.data.http.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideRecommendModelFactory implements Factory<LoginModel> {
  private final LoginModule module;

  private final Provider<ApiService> apiServiceProvider;

  public LoginModule_ProvideRecommendModelFactory(LoginModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginModel get() {
    // Each get() asks the provider again and builds a new LoginModel, so nothing is cached here. A
    // null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideRecommendModel(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginModel> create(LoginModule module,
      Provider<ApiService> apiServiceProvider) {
    return new LoginModule_ProvideRecommendModelFactory(module, apiServiceProvider);
  }
}
