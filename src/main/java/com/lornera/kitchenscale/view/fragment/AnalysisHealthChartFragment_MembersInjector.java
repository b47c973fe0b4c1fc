/*
 * Supplies the presenter dependency to AnalysisHealthChartFragment. It holds a presenter Provider
 * and, on injection, passes the provider and instance to the base fragment's injector, which fills
 * the presenter field shared by all BaseFragment subclasses.
 */
package com.lornera.kitchenscale.view.fragment;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalysisHealthChartFragment_MembersInjector implements MembersInjector<AnalysisHealthChartFragment> {
    private final Provider<ApiPresenter> mPresenterProvider;

    public AnalysisHealthChartFragment_MembersInjector(Provider<ApiPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory; each call wraps the given provider in a new injector.
     */
    public static MembersInjector<AnalysisHealthChartFragment> create(Provider<ApiPresenter> mPresenterProvider) {
        return new AnalysisHealthChartFragment_MembersInjector(mPresenterProvider);
    }

    /**
     * A null instance fails right away with a NullPointerException instead of failing later inside
     * the base injector.
     */
    @Override
    public void injectMembers(AnalysisHealthChartFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    }
}
