/*
 * Dagger member injector for RemindListActivity; it keeps the presenter provider, and
 * injectMembers delegates to the base activity's injector, which sets the presenter field.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindListActivity_MembersInjector implements MembersInjector<RemindListActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public RemindListActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RemindListActivity> create(Provider<ApiPresenter> mPresenterProvider) {
    return new RemindListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RemindListActivity instance) {
    // Injecting into a null activity fails at once with a NullPointerException rather than later
    // at a field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
