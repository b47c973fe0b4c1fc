/*
 * Factory that supplies the view stored in an ApiModule.
 */
package com.lornera.kitchenscale.dagger.module;

import com.lornera.kitchenscale.presenter.contract.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideViewFactory implements Factory<CommonContract.View> {
  private final ApiModule module;

  public ApiModule_ProvideViewFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CommonContract.View get() {
    // Returns the same view on every call. It throws NullPointerException with the given message
    // if the module was built with a null view.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonContract.View> create(ApiModule module) {
    return new ApiModule_ProvideViewFactory(module);
  }
}
