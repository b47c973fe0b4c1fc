/*
 * Dagger members injector for ProgressFragment, whose presenter type must extend BasePresenter.
 * Both injectMembers and the static injectMPresenter assign the provider's value to mPresenter.
 */
package com.lornera.kitchenscale.view.base;

import com.lornera.kitchenscale.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<ProgressFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public ProgressFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<ProgressFragment<T>> create(Provider<T> mPresenterProvider) {
    return new ProgressFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProgressFragment<T> instance) {
    // A null target is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form that takes the provider directly; it has no null check, so a null instance throws
   * NullPointerException at the field assignment instead.
   */
  public static <T extends BasePresenter> void injectMPresenter(ProgressFragment<T> instance,
      Provider<T> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
