/*
 * Base for the app's activities. onCreate runs a fixed sequence: icon-aware inflation, subclass
 * view setup, ButterKnife binding and optional toolbar handling. It then does injection through
 * setupActivityComponent, a white status bar and a logout receiver, and calls initData last. The
 * back key goes through back, which can require a second press within two seconds before leaving.
 * A logout broadcast finishes each of these activities still registered, onDestroy undoes the
 * receiver and the view binding, and resume and pause are reported to the analytics agent.
 */
package com.lornera.kitchenscale.view.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.MyApplication;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.view.BaseView;
import com.mikepenz.iconics.context.IconicsLayoutInflater;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public abstract class BaseActivity<T> extends AppCompatActivity implements BaseView {

    private Unbinder unbinder;

    /**
     * Set only when the layout has a view with id toolbar and null otherwise, so code outside
     * hanldeToolbar must check it.
     */
    protected ToolbarHelper mToolbarHelper;
    protected MyApplication myApplication;
    /**
     * Assigned through BaseActivity_MembersInjector; since setupActivityComponent runs after
     * initView and hanldeToolbar, an injection done there leaves this null in those two hooks and
     * available from initData on.
     */
    @Inject
    protected T mPresenter;

    protected Disposable disposable = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Must run before super.onCreate, because an inflater accepts only one factory and
        // AppCompat installs its own during onCreate when none is set; wrapping getDelegate keeps
        // AppCompat's view handling inside the Iconics factory.
        LayoutInflaterCompat.setFactory(getLayoutInflater(), new IconicsLayoutInflater(getDelegate()));
        super.onCreate(savedInstanceState);
        // initView runs before binding and the toolbar lookup, so it has to set the content view
        // for ButterKnife and findViewById to find anything.
        initView();
        unbinder = ButterKnife.bind(this);
        myApplication = (MyApplication) getApplicationContext();

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The built-in title is cleared; titles are shown through ToolbarHelper.setTitle in
            // the toolbar_title view.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            mToolbarHelper = new ToolbarHelper(toolbar);
            hanldeToolbar(mToolbarHelper);
        }

        setupActivityComponent(myApplication.getDaggerAppComponent());

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        registerBroadcast();

        initData();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {
    }

    public void showToastShort(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void dismissLoading() {

    }

    protected abstract void setupActivityComponent(AppComponent appComponent);


    protected abstract void initData();


    /**
     * Inner rather than static, so finish and getResources act on the owning activity; every
     * lookup is by id within the toolbar.
     */
    public class ToolbarHelper {
        private Toolbar mToolbar;

        public ToolbarHelper(Toolbar mToolbar) {
            this.mToolbar = mToolbar;
        }

        public Toolbar getToolbar() {
            return mToolbar;
        }

        public void setTitle(String title) {
            TextView tv_toolbar = mToolbar.findViewById(R.id.toolbar_title);
            if (tv_toolbar != null) {
                tv_toolbar.setText(title);
            }
        }


        public void showBack() {
            // The navigation icon finishes the activity directly, bypassing back and its
            // double-press check.
            mToolbar.setNavigationIcon(R.mipmap.back_black);
            mToolbar.setNavigationOnClickListener(v -> finish());
        }

        /**
         * Cached right-side views: showRightImg and showRightBtnText look them up again on each
         * call, while getRightViewImg and getRightViewTv fill the cache lazily.
         */
        ImageView img_right_click;

        public void showRightImg(int resId, View.OnClickListener listener) {
            img_right_click = mToolbar.findViewById(R.id.toolbar_right_img);
            img_right_click.setVisibility(View.VISIBLE);
            img_right_click.setImageResource(resId);
            img_right_click.setOnClickListener(listener);
        }

        public View getRightViewImg() {
            if (img_right_click == null) {
                img_right_click = mToolbar.findViewById(R.id.toolbar_right_img);
            }
            return img_right_click;
        }

        TextView tv_right;

        public View getRightViewTv() {
            if (tv_right == null) {
                tv_right = mToolbar.findViewById(R.id.toolbar_right);
            }
            return tv_right;
        }

        public void setToolbarLineVisible(boolean isVisible) {
            ImageView img = mToolbar.findViewById(R.id.toolbar_line);
            if (img != null) {
                img.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }


        /**
         * color is a colour resource id resolved through getResources, not an ARGB value; the same
         * holds for showLeftBtnText.
         */
        public void showRightBtnText(String text, int color, View.OnClickListener listener) {
            tv_right = mToolbar.findViewById(R.id.toolbar_right);
            tv_right.setText(text);
            tv_right.setOnClickListener(listener);
            tv_right.setTextColor(getResources().getColor(color));
            tv_right.setVisibility(View.VISIBLE);
        }

        public void showLeftBtnText(String text, int color, View.OnClickListener listener) {
            TextView textView = mToolbar.findViewById(R.id.toolbar_left);
            textView.setText(text);
            textView.setOnClickListener(listener);
            textView.setTextColor(getResources().getColor(color));
            textView.setVisibility(View.VISIBLE);
        }


    }

    protected void hanldeToolbar(ToolbarHelper toolbarHelper) {
    }


    protected abstract void initView();


    /**
     * Time of the last exit prompt; starting at 0 means the first back press with doExit set
     * always shows the prompt.
     */
    protected long exitTime = 0;

    /**
     * Subclasses set this to require a double back press before leaving.
     */
    protected boolean doExit = false;

    /**
     * With doExit set, a press more than 2000 ms after the last prompt shows the toast and
     * restarts the window. For example, after a prompt at t, a press at t + 1500 finishes while
     * one at t + 2500 prompts again. Without doExit the activity finishes at once.
     */
    protected void back() {
        if (doExit) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                showToastShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else {
            finish();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so back alone decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
        // Skips unbinding for Unbinder.EMPTY, which ButterKnife returns when the class has no
        // bindings.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }

    /**
     * Unchecked cast of findViewById; a wrong F throws ClassCastException at the caller's
     * assignment.
     */
    public <F> F $(int resId) {
        return (F) findViewById(resId);
    }


    /**
     * Finishes on the logout action, so one logout broadcast closes every live activity of this
     * kind.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 退出
            if (Utility.ACTION_LOGINOUT.equals(action)) {
                finish();
            }
        }
    };

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        // A registration failure is printed and ignored, so the activity still opens.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Utility.ACTION_LOGINOUT);
            registerReceiver(myReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void unregisterBroadcast() {
        // Unregistering a receiver that is not registered throws; that is caught and printed here.
        try {
            unregisterReceiver(myReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the report in onPause, so the analytics agent sees each visit between resume
        // and pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
