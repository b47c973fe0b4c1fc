/*
 * Base for the app's fragments with a fixed lifecycle order. onCreate runs setupActivityComponent,
 * onCreateView asks setUpContentView for the layout, and onActivityCreated binds ButterKnife to it
 * before calling initView and then initData. It also supplies a toast helper, Snackbar helpers and
 * an empty click handler for subclasses to override.
 */
package com.lornera.kitchenscale.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.lornera.kitchenscale.common.MyApplication;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public abstract class BaseFragment<T> extends Fragment implements View.OnClickListener {

    /**
     * Must be assigned by setUpContentView; onCreateView returns it as is and ButterKnife binds
     * against it.
     */
    protected View contentView;
    @Inject
    protected T mPresenter;

    private Unbinder unbinder;

    protected Disposable disposable = null;

    protected abstract void initView();


    protected abstract void initData();


    private MyApplication myApplication;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so an injection done in setupActivityComponent leaves
        // mPresenter ready for initView and initData.
        myApplication = (MyApplication) getContext().getApplicationContext();
        setupActivityComponent(myApplication.getDaggerAppComponent());

    }

    protected abstract void setupActivityComponent(AppComponent appComponent);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setUpContentView(inflater, container);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding waits until here because contentView only exists after onCreateView, and
        // initView and initData rely on the bound views.
        unbinder = ButterKnife.bind(this, contentView);
        initView();

        initData();
    }


    protected abstract void setUpContentView(LayoutInflater inflater, ViewGroup container);


    @Override
    public void onClick(View v) {

    }


    public void showToastShort(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is still null when the fragment is destroyed before onActivityCreated ran,
        // hence the extra null check.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }


    /**
     * The three Snackbar helpers differ in duration: short without action, long with an action,
     * and indefinite, which stays until its action is used or it is dismissed.
     */
    protected void showSnackbar(View v, String msg) {
        Snackbar.make(v, msg, Snackbar.LENGTH_SHORT).show();
    }

    protected void showSnackbarAction(View v, String msg, String action, View.OnClickListener onClickListener) {
        Snackbar.make(v, msg, Snackbar.LENGTH_LONG).setAction(action, onClickListener).show();
    }

    protected void showSnackbarActionIndefinite(View v, String msg, String action, View.OnClickListener onClickListener) {
        Snackbar.make(v, msg, Snackbar.LENGTH_INDEFINITE).setAction(action, onClickListener).show();
    }
}
