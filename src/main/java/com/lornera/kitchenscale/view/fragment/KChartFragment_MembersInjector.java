/*
 * Fills the presenter of a KChartFragment by passing the stored provider to the base fragment's
 * injector; no other field is injected here.
 */
package com.lornera.kitchenscale.view.fragment;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KChartFragment_MembersInjector implements MembersInjector<KChartFragment> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public KChartFragment_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<KChartFragment> create(Provider<ApiPresenter> mPresenterProvider) {
    return new KChartFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(KChartFragment instance) {
    // A null instance is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
