/*
 * Supplies DeviceInfoActivity with its DevicePresenter: create wraps a presenter provider, and
 * injectMembers hands that provider to the base activity's presenter injection. A null activity is
 * rejected with NullPointerException before any field is touched.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.DevicePresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInfoActivity_MembersInjector
    implements MembersInjector<DeviceInfoActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public DeviceInfoActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceInfoActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new DeviceInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
