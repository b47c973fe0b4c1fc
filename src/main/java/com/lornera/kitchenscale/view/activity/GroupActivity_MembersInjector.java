/*
 * Injects GroupActivity by passing its DevicePresenter provider to the base activity's injector,
 * which sets mPresenter. A null instance throws NullPointerException before any injection, and
 * create only wraps the provider in a new injector.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.DevicePresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupActivity_MembersInjector implements MembersInjector<GroupActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public GroupActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GroupActivity> create(Provider<DevicePresenter> mPresenterProvider) {
    return new GroupActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GroupActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
