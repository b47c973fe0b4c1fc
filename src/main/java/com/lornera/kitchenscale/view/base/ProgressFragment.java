/*
 * Base fragment with a presenter field filled by Dagger through @Inject, typed to any
 * BasePresenter subclass.
 */
package com.lornera.kitchenscale.view.base;

import android.support.v4.app.Fragment;

import com.lornera.kitchenscale.presenter.BasePresenter;

import javax.inject.Inject;

public abstract class ProgressFragment<T extends BasePresenter> extends Fragment {
    @Inject
    protected T mPresenter;
}
