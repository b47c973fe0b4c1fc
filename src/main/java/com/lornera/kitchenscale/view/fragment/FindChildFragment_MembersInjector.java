/*
 * Injects FindChildFragment by passing the Provider held here to the base fragment's presenter
 * injection. create wraps a Provider in a new injector. injectMembers throws NullPointerException
 * for a null fragment before it touches any field.
 */
package com.lornera.kitchenscale.view.fragment;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindChildFragment_MembersInjector implements MembersInjector<FindChildFragment> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public FindChildFragment_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FindChildFragment> create(
      Provider<ApiPresenter> mPresenterProvider) {
    return new FindChildFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FindChildFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
