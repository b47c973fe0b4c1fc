/*
 * Shows a screen with a back button, a fixed title and the app's version name prefixed with "V".
 * initData writes to tv_version, which only initView assigns, so initView must run first.
 */
package com.lornera.kitchenscale.view.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.view.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    TextView tv_version;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about);
        tv_version = findViewById(R.id.tv_version);
    }

    @Override
    protected void initData() {
        mToolbarHelper.showBack();
        mToolbarHelper.setTitle("关于盖侠");
        tv_version.setText("V"+ AppUtils.getAppVersionName());
    }

    /**
     * Left empty because this screen has no injected members.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

}
