/*
 * Injects the presenter into a RegisterValidateActivity by passing the stored provider to
 * BaseActivity_MembersInjector.injectMPresenter. The constructor and the static create factory
 * only keep the provider. A null instance is rejected with a NullPointerException before any
 * injection takes place.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.LoginPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterValidateActivity_MembersInjector implements MembersInjector<RegisterValidateActivity> {
    private final Provider<LoginPresenter> mPresenterProvider;

    public RegisterValidateActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RegisterValidateActivity> create(Provider<LoginPresenter> mPresenterProvider) {
        return new RegisterValidateActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RegisterValidateActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The presenter field is inherited from BaseActivity, so injection goes through the
            // base class's injector.
            BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
        }
    }
}
