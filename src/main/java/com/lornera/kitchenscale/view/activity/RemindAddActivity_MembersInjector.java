/*
 * Dagger member injector for RemindAddActivity; it keeps the presenter provider, and injectMembers
 * delegates to the base activity's injector, which sets the presenter field.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindAddActivity_MembersInjector implements MembersInjector<RemindAddActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public RemindAddActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RemindAddActivity> create(Provider<ApiPresenter> mPresenterProvider) {
    return new RemindAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RemindAddActivity instance) {
    // Injecting into a null activity fails at once with a NullPointerException rather than later
    // at a field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
