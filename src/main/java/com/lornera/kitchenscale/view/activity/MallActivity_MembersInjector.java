/*
 * Dagger members injector for MallActivity. It holds an ApiPresenter provider, and injectMembers
 * forwards it to BaseActivity_MembersInjector to fill the presenter field declared in
 * BaseActivity.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallActivity_MembersInjector implements MembersInjector<MallActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public MallActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<MallActivity> create(
      Provider<ApiPresenter> mPresenterProvider) {
    return new MallActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MallActivity instance) {
    // Rejects a null target with NullPointerException before any delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
