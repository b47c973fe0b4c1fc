/*
 * Injects the presenter into HealthAnalysisXTAddActivity by passing the stored
 * Provider<ApiPresenter> to BaseActivity_MembersInjector.injectMPresenter; create is a static
 * factory for the same constructor.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthAnalysisXTAddActivity_MembersInjector implements MembersInjector<HealthAnalysisXTAddActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public HealthAnalysisXTAddActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HealthAnalysisXTAddActivity> create(
      Provider<ApiPresenter> mPresenterProvider) {
    return new HealthAnalysisXTAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HealthAnalysisXTAddActivity instance) {
    // A null instance fails at once with NullPointerException and is not skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
