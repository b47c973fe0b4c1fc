/*
 * Fills the presenter field of a DeviceRecordActivity from a Provider by delegating the assignment
 * to the base activity's injector.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.DevicePresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceRecordActivity_MembersInjector
        implements MembersInjector<DeviceRecordActivity> {
    private final Provider<DevicePresenter> mPresenterProvider;

    public DeviceRecordActivity_MembersInjector(
            Provider<DevicePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DeviceRecordActivity> create(
            Provider<DevicePresenter> mPresenterProvider) {
        return new DeviceRecordActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DeviceRecordActivity instance) {
        // A null instance is rejected with a NullPointerException before anything is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
