/*
 * Creates a new LoginPresenter on each get() call from a LoginModel and a view taken from the
 * stored providers. It then runs the members injector, which sets the Gson field, before returning
 * the object. create is a static shortcut for the constructor.
 */
package com.lornera.kitchenscale.presenter;

import com.lornera.kitchenscale.data.LoginModel;
import com.lornera.kitchenscale.presenter.contract.CommonContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Runs after construction, which is why mGson is unavailable inside LoginPresenter's
   * constructor.
   */
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private final Provider<LoginModel> mModelProvider;

  private final Provider<CommonContract.View> mViewProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginModel> mModelProvider,
      Provider<CommonContract.View> mViewProvider) {
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    this.mModelProvider = mModelProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public LoginPresenter get() {
    // Both providers are queried on every call, so sharing of the model or view between presenters
    // is decided by those providers.
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector,
        new LoginPresenter(mModelProvider.get(), mViewProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginModel> mModelProvider,
      Provider<CommonContract.View> mViewProvider) {
    return new LoginPresenter_Factory(loginPresenterMembersInjector, mModelProvider, mViewProvider);
  }
}
