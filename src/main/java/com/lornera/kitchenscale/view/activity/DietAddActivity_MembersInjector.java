/*
 * Dagger injector for DietAddActivity that fills its presenter field from a provider, using the
 * BaseActivity injection helper.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DietAddActivity_MembersInjector implements MembersInjector<DietAddActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public DietAddActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DietAddActivity> create(Provider<ApiPresenter> mPresenterProvider) {
    return new DietAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DietAddActivity instance) {
    // A null activity is rejected with an NPE before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegates to the base-activity injector, which assigns mPresenter from the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
