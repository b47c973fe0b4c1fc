/*
 * Fills the dependencies of an AnalysisHealthBMIChartFragment by passing it, together with a
 * stored ApiPresenter provider, to BaseFragment_MembersInjector.injectMPresenter. The provider is
 * kept as given until injection time.
 */
package com.lornera.kitchenscale.view.fragment;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalysisHealthBMIChartFragment_MembersInjector
        implements MembersInjector<AnalysisHealthBMIChartFragment> {
    private final Provider<ApiPresenter> mPresenterProvider;

    public AnalysisHealthBMIChartFragment_MembersInjector(
            Provider<ApiPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory that does the same as the constructor but returns the injector typed only as
     * the MembersInjector interface.
     */
    public static MembersInjector<AnalysisHealthBMIChartFragment> create(
            Provider<ApiPresenter> mPresenterProvider) {
        return new AnalysisHealthBMIChartFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AnalysisHealthBMIChartFragment instance) {
        // A null fragment is rejected with an exception before anything is delegated.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
        }
    }
}
