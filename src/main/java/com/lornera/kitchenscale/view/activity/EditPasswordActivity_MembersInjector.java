/*
 * Dagger members injector for the password screen. It keeps a LoginPresenter provider and, on each
 * injection, rejects a null activity and hands the provider to the base activity's injector, which
 * sets the presenter field.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.LoginPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPasswordActivity_MembersInjector implements MembersInjector<EditPasswordActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public EditPasswordActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditPasswordActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new EditPasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditPasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the base-class presenter field is injected; the activity declares no injected fields of
    // its own.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
