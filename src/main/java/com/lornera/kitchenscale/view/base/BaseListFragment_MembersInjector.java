/*
 * Dagger members injector for BaseListFragment: each injectMembers call takes a fresh value from
 * the provider and assigns it to mPresenter.
 */
package com.lornera.kitchenscale.view.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseListFragment_MembersInjector<T> implements MembersInjector<BaseListFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseListFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T> MembersInjector<BaseListFragment<T>> create(Provider<T> mPresenterProvider) {
    return new BaseListFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseListFragment<T> instance) {
    // A null target fails with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }
}
