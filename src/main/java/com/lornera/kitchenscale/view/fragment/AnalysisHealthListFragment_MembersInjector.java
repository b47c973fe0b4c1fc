/*
 * Supplies the presenter dependency to AnalysisHealthListFragment. It keeps the presenter Provider
 * and passes it with the instance to the base fragment's injector, which sets the inherited
 * presenter field.
 */
package com.lornera.kitchenscale.view.fragment;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalysisHealthListFragment_MembersInjector implements MembersInjector<AnalysisHealthListFragment> {
    private final Provider<ApiPresenter> mPresenterProvider;

    public AnalysisHealthListFragment_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory; each call returns a new injector around the given provider.
     */
    public static MembersInjector<AnalysisHealthListFragment> create(Provider<ApiPresenter> mPresenterProvider) {
        return new AnalysisHealthListFragment_MembersInjector(mPresenterProvider);
    }

    /**
     * A null instance is rejected with a NullPointerException before anything is passed on.
     */
    @Override
    public void injectMembers(AnalysisHealthListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
