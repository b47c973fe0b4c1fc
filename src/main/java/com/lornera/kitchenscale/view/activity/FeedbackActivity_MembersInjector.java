/*
 * Dagger members injector for the feedback screen. It keeps an ApiPresenter provider and, on each
 * injection, rejects a null activity and hands the provider to the base activity's injector, which
 * sets the presenter field.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public FeedbackActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<ApiPresenter> mPresenterProvider) {
    return new FeedbackActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only the base-class presenter field is injected; the activity has no injected fields of its
    // own.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
