/*
 * Supplies RegisterNumsActivity with its LoginPresenter: the Provider given to the constructor or
 * to create is stored as is. injectMembers then hands it to
 * BaseActivity_MembersInjector.injectMPresenter, so the presenter field it fills lives in the base
 * activity.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.LoginPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterNumsActivity_MembersInjector implements MembersInjector<RegisterNumsActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public RegisterNumsActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterNumsActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new RegisterNumsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterNumsActivity instance) {
    // A null target fails at once with NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
