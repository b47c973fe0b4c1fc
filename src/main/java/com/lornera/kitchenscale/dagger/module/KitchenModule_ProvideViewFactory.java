/*
 * Factory that supplies the view stored in a KitchenModule.
 */
package com.lornera.kitchenscale.dagger.module;

import com.lornera.kitchenscale.presenter.contract.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KitchenModule_ProvideViewFactory implements Factory<CommonContract.View> {
  private final KitchenModule module;

  public KitchenModule_ProvideViewFactory(KitchenModule module) {
    this.module = module;
  }

  @Override
  public CommonContract.View get() {
    // Returns the same view on every call. A module constructed with a null view makes this throw
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonContract.View> create(KitchenModule module) {
    return new KitchenModule_ProvideViewFactory(module);
  }
}
