/*
 * Dagger injector for DietAddAlreadyActivity that assigns its presenter from a provider through
 * the BaseActivity injection helper.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DietAddAlreadyActivity_MembersInjector
    implements MembersInjector<DietAddAlreadyActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public DietAddAlreadyActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DietAddAlreadyActivity> create(
      Provider<ApiPresenter> mPresenterProvider) {
    return new DietAddAlreadyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DietAddAlreadyActivity instance) {
    // Injecting into a null activity fails at once with an NPE.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector sets mPresenter from mPresenterProvider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
