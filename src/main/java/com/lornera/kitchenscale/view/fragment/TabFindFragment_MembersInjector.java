/*
 * Supplies a TabFindFragment's presenter. The injector keeps the ApiPresenter provider it was
 * built with, and each injectMembers call passes the instance and that provider to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.lornera.kitchenscale.view.fragment;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabFindFragment_MembersInjector implements MembersInjector<TabFindFragment> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public TabFindFragment_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabFindFragment> create(
      Provider<ApiPresenter> mPresenterProvider) {
    return new TabFindFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TabFindFragment instance) {
    // A null instance fails here with a message, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
