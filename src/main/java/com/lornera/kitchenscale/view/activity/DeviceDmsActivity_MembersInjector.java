/*
 * Supplies DeviceDmsActivity with its presenter by handing the activity and the DevicePresenter
 * provider to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.DevicePresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDmsActivity_MembersInjector implements MembersInjector<DeviceDmsActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public DeviceDmsActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * A factory that builds an injector bound to one provider. Every later injectMembers call draws
   * from that same provider.
   */
  public static MembersInjector<DeviceDmsActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new DeviceDmsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceDmsActivity instance) {
    // A null instance fails fast with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
