/*
 * Sets LoginPresenter's mGson field from a Gson provider. injectMembers uses the stored provider
 * and rejects a null instance with a NullPointerException. The static injectMGson takes its own
 * provider. Both ask the provider again on each call.
 */
package com.lornera.kitchenscale.presenter;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<Gson> mGsonProvider;

  public LoginPresenter_MembersInjector(Provider<Gson> mGsonProvider) {
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<Gson> mGsonProvider) {
    return new LoginPresenter_MembersInjector(mGsonProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mGson = mGsonProvider.get();
  }

  public static void injectMGson(LoginPresenter instance, Provider<Gson> mGsonProvider) {
    instance.mGson = mGsonProvider.get();
  }
}
