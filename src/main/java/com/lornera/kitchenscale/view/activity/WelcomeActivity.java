/*
 * Launch screen that creates the kitchen/image directory, subscribes to UpdateResultBean events on
 * RxBus, then requests the app version. If there is no result or checkUpdate returns false, next
 * runs at once. Otherwise the screen waits for an UpdateResultBean: a cancel moves on, and
 * anything else finishes the screen. next opens MainNewActivity only when the stored guide flag
 * equals "0", and GuideActivity for any other value, including a flag that was never stored.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Constant;
import com.lornera.kitchenscale.common.FileUtils;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.common.util.UpdateManager;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.UpdateResultBean;
import com.lornera.kitchenscale.data.bean.VersionBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;

/**
 * 启动页：建好图片目录，检查新版本，然后首次进入引导页，否则进入主页
 */
public class WelcomeActivity extends BaseActivity<ApiPresenter> implements CommonContract.View {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initData() {
        FileUtils.creatSDDir("kitchen/image");
        // Subscribing before the version request ensures the listener exists before any update
        // prompt can report back.
        disposable = RxBus.getDefault().toObservable(UpdateResultBean.class)
                .subscribe(o -> {
                    if (o.isCancel()) {
                        next();
                    } else {
                        finish();
                    }
                });
        mPresenter.getAppVersion(0, false);
    }

    void next() {
        // Stops a second screen from being started once this activity is already finishing.
        if (isFinishing()) return;
        if ("0".equals(SPUtils.getInstance().getString(Constant.IS_SHOW_GUIDE))) {
            startActivity(new Intent(this, MainNewActivity.class));
        } else {
            startActivity(new Intent(this, GuideActivity.class));
        }
        // Finishing here means back from the next screen does not return to the launch screen.
        finish();
    }

    @Override
    public void showResult(int flag, Object result) {
        if (result == null || !new UpdateManager(this, (VersionBean) result).checkUpdate(true)) {
            next();
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing the RxBus subscription stops events from reaching a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
