/*
 * Puts the ApiPresenter into a TabMyFragment. create wraps a Provider, and injectMembers throws
 * NullPointerException for a null fragment before passing the Provider itself to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.lornera.kitchenscale.view.fragment;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabMyFragment_MembersInjector implements MembersInjector<TabMyFragment> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public TabMyFragment_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabMyFragment> create(
      Provider<ApiPresenter> mPresenterProvider) {
    return new TabMyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TabMyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field is declared on BaseFragment, so the base injector assigns it.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
