/*
 * Gives RegisterPasswordActivity its LoginPresenter by handing the stored Provider to
 * BaseActivity_MembersInjector.injectMPresenter, so the field being filled is declared on the base
 * activity. The constructor and create only keep the provider.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.LoginPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPasswordActivity_MembersInjector implements MembersInjector<RegisterPasswordActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public RegisterPasswordActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterPasswordActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new RegisterPasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterPasswordActivity instance) {
    // Rejects a null activity with NullPointerException before the provider is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
