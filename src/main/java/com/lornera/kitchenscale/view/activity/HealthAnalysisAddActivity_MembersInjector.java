/*
 * Supplies the activity's presenter. injectMembers rejects a null instance with
 * NullPointerException; otherwise it passes the instance and the stored provider to
 * BaseActivity_MembersInjector, which sets the presenter field.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthAnalysisAddActivity_MembersInjector implements MembersInjector<HealthAnalysisAddActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public HealthAnalysisAddActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<HealthAnalysisAddActivity> create(
      Provider<ApiPresenter> mPresenterProvider) {
    return new HealthAnalysisAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HealthAnalysisAddActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
