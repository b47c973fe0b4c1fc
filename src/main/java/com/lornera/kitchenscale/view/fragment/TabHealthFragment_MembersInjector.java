/*
 * Supplies a TabHealthFragment's presenter. The injector keeps the ApiPresenter provider it was
 * built with, and each injectMembers call passes the instance and that provider to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.lornera.kitchenscale.view.fragment;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabHealthFragment_MembersInjector implements MembersInjector<TabHealthFragment> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public TabHealthFragment_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabHealthFragment> create(
      Provider<ApiPresenter> mPresenterProvider) {
    return new TabHealthFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TabHealthFragment instance) {
    // A null instance fails here with a message, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
