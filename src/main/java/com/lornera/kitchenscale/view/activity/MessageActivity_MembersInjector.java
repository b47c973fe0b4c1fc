/*
 * Supplies a MessageActivity with its ApiPresenter by keeping one provider and passing the
 * activity and that provider to BaseActivity_MembersInjector.injectMPresenter on each
 * injectMembers call.
 */
package com.lornera.kitchenscale.view.activity;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<ApiPresenter> mPresenterProvider;

  public MessageActivity_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<MessageActivity> create(
      Provider<ApiPresenter> mPresenterProvider) {
    return new MessageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    // A null activity is rejected before the provider is touched, so nothing is requested from it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
