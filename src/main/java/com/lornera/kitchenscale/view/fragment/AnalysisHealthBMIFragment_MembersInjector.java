/*
 * Injects an AnalysisHealthBMIFragment by handing it and the stored ApiPresenter provider to
 * BaseFragment_MembersInjector.injectMPresenter. That is the only member this injector sets.
 */
package com.lornera.kitchenscale.view.fragment;

import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalysisHealthBMIFragment_MembersInjector
        implements MembersInjector<AnalysisHealthBMIFragment> {
    /**
     * Held as given, and nothing is requested from it until injectMembers runs.
     */
    private final Provider<ApiPresenter> mPresenterProvider;

    public AnalysisHealthBMIFragment_MembersInjector(
            Provider<ApiPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AnalysisHealthBMIFragment> create(
            Provider<ApiPresenter> mPresenterProvider) {
        return new AnalysisHealthBMIFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AnalysisHealthBMIFragment instance) {
        // A null instance fails fast with a NullPointerException instead of reaching the base
        // injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
        }
    }
}
