/*
 * Injects FindSearchActivity by handing its presenter provider to the base activity's injector,
 * which sets mPresenter. A null instance is rejected with NullPointerException before anything is
 * set, and create simply returns a new injector around the provider.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindSearchActivity_MembersInjector
    implements MembersInjector<FindSearchActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public FindSearchActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FindSearchActivity> create(
      Provider<ApiPresenter> mPresenterProvider) {
    return new FindSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FindSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
