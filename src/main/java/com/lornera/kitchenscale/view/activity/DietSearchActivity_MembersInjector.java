/*
 * Lets Dagger fill the presenter field of DietSearchActivity. It keeps the Provider<ApiPresenter>
 * it was created with, and injectMembers passes the activity and that provider to
 * BaseActivity_MembersInjector.injectMPresenter, which sets the field.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DietSearchActivity_MembersInjector implements MembersInjector<DietSearchActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public DietSearchActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DietSearchActivity> create(Provider<ApiPresenter> mPresenterProvider) {
    return new DietSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DietSearchActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
