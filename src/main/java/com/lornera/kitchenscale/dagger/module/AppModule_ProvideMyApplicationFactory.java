/*
 * Factory that returns the application held by an AppModule.
 */
package com.lornera.kitchenscale.dagger.module;

import com.lornera.kitchenscale.common.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideMyApplicationFactory implements Factory<MyApplication> {
  private final AppModule module;

  public AppModule_ProvideMyApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MyApplication get() {
    // Returns the same application object on each call. If the module was given null, the check
    // throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideMyApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyApplication> create(AppModule module) {
    return new AppModule_ProvideMyApplicationFactory(module);
  }
}
