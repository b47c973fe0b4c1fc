/*
 * Builds a new ApiPresenter on each get() call. It takes a model and a view from the stored
 * providers and passes them to the constructor. It then hands the object to the members injector,
 * which fills its injected fields before it is returned.
 */
package com.lornera.kitchenscale.presenter;

import com.lornera.kitchenscale.data.ApiModel;
import com.lornera.kitchenscale.presenter.contract.CommonContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ApiPresenter_Factory implements Factory<ApiPresenter> {
  /**
   * Runs after construction, so fields it sets are still unset inside the ApiPresenter
   * constructor.
   */
  private final MembersInjector<ApiPresenter> apiPresenterMembersInjector;

  private final Provider<ApiModel> mModelProvider;

  private final Provider<CommonContract.View> mViewProvider;

  public ApiPresenter_Factory(
      MembersInjector<ApiPresenter> apiPresenterMembersInjector,
      Provider<ApiModel> mModelProvider,
      Provider<CommonContract.View> mViewProvider) {
    this.apiPresenterMembersInjector = apiPresenterMembersInjector;
    this.mModelProvider = mModelProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ApiPresenter get() {
    // The providers are asked again on every call, so whether two presenters get the same model or
    // view is up to those providers.
    return MembersInjectors.injectMembers(
        apiPresenterMembersInjector, new ApiPresenter(mModelProvider.get(), mViewProvider.get()));
  }

  public static Factory<ApiPresenter> create(
      MembersInjector<ApiPresenter> apiPresenterMembersInjector,
      Provider<ApiModel> mModelProvider,
      Provider<CommonContract.View> mViewProvider) {
    return new ApiPresenter_Factory(apiPresenterMembersInjector, mModelProvider, mViewProvider);
  }
}
