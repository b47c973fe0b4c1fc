/*
 * Injects DietSettingFragment by taking its presenter from the Provider held here. create is a
 * static factory that wraps the Provider.
 */
package com.lornera.kitchenscale.view.fragment;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DietSettingFragment_MembersInjector implements MembersInjector<DietSettingFragment> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public DietSettingFragment_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DietSettingFragment> create(
      Provider<ApiPresenter> mPresenterProvider) {
    return new DietSettingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DietSettingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null fragment is rejected above with NullPointerException. The presenter field filled here
    // is the one declared on the base fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
