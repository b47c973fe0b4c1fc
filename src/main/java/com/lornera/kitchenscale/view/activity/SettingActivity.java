/*
 * Settings screen that links to password edit, password reset, feedback and about screens, and
 * offers cache clearing, an update check and logout. showCacheSize refreshes the cache label at
 * start and again right after clearing. The update check calls getAppVersion, and its reply lands
 * in showResult. Logout goes through a confirmation dialog before Utility.showLoginPageNoToast
 * runs.
 */
package com.lornera.kitchenscale.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Constant;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.util.DataCleanManager;
import com.lornera.kitchenscale.common.util.UpdateManager;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.VersionBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.DialogUtil;

/**
 * 系统设置：修改密码、重置密码、意见反馈、关于、清除缓存、检查更新、退出登录
 */
public class SettingActivity extends BaseActivity<ApiPresenter> implements CommonContract.View {

    TextView tv_cache_size;
    Dialog loginOutDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_setting);
        tv_cache_size = findViewById(R.id.tv_cache_size);
    }

    @Override
    protected void initData() {
        mToolbarHelper.showBack();
        mToolbarHelper.setTitle("系统设置");
        showCacheSize();
        findViewById(R.id.lay_edit_password).setOnClickListener(v -> startActivity(new Intent(this, EditPasswordActivity.class)));
        // Reset reuses RegisterValidateActivity with the password flag set to true and an empty
        // reset extra.
        findViewById(R.id.lay_reset_password).setOnClickListener(v -> startActivity(new Intent(this, RegisterValidateActivity.class)
                .putExtra(Constant.FLAG_PASSWORD, true).putExtra("reset", "")));
        findViewById(R.id.lay_feedback).setOnClickListener(v -> startActivity(new Intent(this, FeedbackActivity.class)));
        findViewById(R.id.lay_about).setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
        findViewById(R.id.lay_clear_cache).setOnClickListener(v -> {
            // Clears the app cache directory, then re-reads the size so the label matches what
            // remains.
            DataCleanManager.clearAllCache(getCacheDir());
            showCacheSize();
            showToastShort("清除成功");
        });
        // The version reply arrives asynchronously in showResult, not here.
        findViewById(R.id.lay_app_update).setOnClickListener(v -> mPresenter.getAppVersion(0, true));
        // Built once and reused. Its confirm action dismisses the dialog first, then switches to
        // the login page.
        loginOutDialog = new DialogUtil(this).initLoginOutDialog("确定要退出登录吗？", v -> {
            loginOutDialog.dismiss();
            Utility.showLoginPageNoToast(this);
        });
        findViewById(R.id.btn_logout).setOnClickListener(v -> loginOutDialog.show());
    }

    void showCacheSize() {
        // Any exception while measuring the cache falls back to showing 0K, so the screen still
        // opens.
        try {
            tv_cache_size.setText(DataCleanManager.getTotalCacheSize(getCacheDir()));
        } catch (Exception e) {
            tv_cache_size.setText("0K");
        }
    }

    @Override
    public void showResult(int flag, Object result) {
        // Short-circuit evaluation keeps a null result away from the cast. A false return from
        // checkUpdate(true) gives the same up-to-date toast as a null result.
        if (result == null || !new UpdateManager(this, (VersionBean) result).checkUpdate(true)) {
            showToastShort("已经是最新版本！");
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
}
