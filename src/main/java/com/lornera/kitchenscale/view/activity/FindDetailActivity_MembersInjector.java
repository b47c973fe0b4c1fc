/*
 * Fills the presenter of a FindDetailActivity. create wraps an ApiPresenter provider, and
 * injectMembers rejects a null instance with a NullPointerException before handing the instance
 * and provider on.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindDetailActivity_MembersInjector implements MembersInjector<FindDetailActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public FindDetailActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FindDetailActivity> create(
      Provider<ApiPresenter> mPresenterProvider) {
    return new FindDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FindDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field belongs to the base activity, so its injector does the assignment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
