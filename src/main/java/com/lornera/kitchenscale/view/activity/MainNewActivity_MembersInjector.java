/*
 * Dagger members injector for MainNewActivity. It stores an ApiPresenter provider, and
 * injectMembers hands that provider to BaseActivity_MembersInjector, which sets the presenter
 * field inherited from BaseActivity.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainNewActivity_MembersInjector implements MembersInjector<MainNewActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public MainNewActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<MainNewActivity> create(
      Provider<ApiPresenter> mPresenterProvider) {
    return new MainNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainNewActivity instance) {
    // Fails with NullPointerException before delegating, so a null activity never reaches the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
