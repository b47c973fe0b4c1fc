/*
 * Lets Dagger fill the presenter field of DietSettingActivity. It keeps the Provider<ApiPresenter>
 * it was created with, and injectMembers passes the activity and that provider to
 * BaseActivity_MembersInjector.injectMPresenter, which sets the field.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DietSettingActivity_MembersInjector implements MembersInjector<DietSettingActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public DietSettingActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DietSettingActivity> create(Provider<ApiPresenter> mPresenterProvider) {
    return new DietSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DietSettingActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
