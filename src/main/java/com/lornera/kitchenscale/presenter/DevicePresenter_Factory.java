/*
 * Creates a new DevicePresenter on each get() call. It pulls a DeviceModel and a view from the
 * stored providers and calls the constructor. It then runs the members injector on the object
 * before returning it, and create is a static shortcut for the constructor.
 */
package com.lornera.kitchenscale.presenter;

import com.lornera.kitchenscale.data.DeviceModel;
import com.lornera.kitchenscale.presenter.contract.CommonContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DevicePresenter_Factory implements Factory<DevicePresenter> {
  /**
   * Applied only after the constructor returns, so DevicePresenter's constructor must not rely on
   * member-injected fields.
   */
  private final MembersInjector<DevicePresenter> devicePresenterMembersInjector;

  private final Provider<DeviceModel> mModelProvider;

  private final Provider<CommonContract.View> mViewProvider;

  public DevicePresenter_Factory(
      MembersInjector<DevicePresenter> devicePresenterMembersInjector,
      Provider<DeviceModel> mModelProvider,
      Provider<CommonContract.View> mViewProvider) {
    this.devicePresenterMembersInjector = devicePresenterMembersInjector;
    this.mModelProvider = mModelProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public DevicePresenter get() {
    // Each call queries both providers again. Whether separate presenters share one DeviceModel
    // therefore depends on that provider, not on this factory.
    return MembersInjectors.injectMembers(
        devicePresenterMembersInjector,
        new DevicePresenter(mModelProvider.get(), mViewProvider.get()));
  }

  public static Factory<DevicePresenter> create(
      MembersInjector<DevicePresenter> devicePresenterMembersInjector,
      Provider<DeviceModel> mModelProvider,
      Provider<CommonContract.View> mViewProvider) {
    return new DevicePresenter_Factory(devicePresenterMembersInjector, mModelProvider, mViewProvider);
  }
}
