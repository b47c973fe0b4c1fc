/*
 * Supplies an AnalysisHealthBMIListFragment with its ApiPresenter by passing the fragment and the
 * stored provider to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.lornera.kitchenscale.view.fragment;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalysisHealthBMIListFragment_MembersInjector
        implements MembersInjector<AnalysisHealthBMIListFragment> {
    private final Provider<ApiPresenter> mPresenterProvider;

    public AnalysisHealthBMIListFragment_MembersInjector(
            Provider<ApiPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Factory used in place of the constructor. It wraps the same provider and exposes only the
     * MembersInjector interface.
     */
    public static MembersInjector<AnalysisHealthBMIListFragment> create(
            Provider<ApiPresenter> mPresenterProvider) {
        return new AnalysisHealthBMIListFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AnalysisHealthBMIListFragment instance) {
        // Injecting into null throws at once, so injectMPresenter never receives a null fragment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
        }
    }
}
