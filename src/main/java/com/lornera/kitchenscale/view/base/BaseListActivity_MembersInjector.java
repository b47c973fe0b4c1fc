/*
 * Dagger members injector for BaseListActivity: each injectMembers call asks the provider for a
 * presenter and assigns it to mPresenter.
 */
package com.lornera.kitchenscale.view.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseListActivity_MembersInjector<T> implements MembersInjector<BaseListActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseListActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T> MembersInjector<BaseListActivity<T>> create(Provider<T> mPresenterProvider) {
    return new BaseListActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseListActivity<T> instance) {
    // A null target fails with NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
