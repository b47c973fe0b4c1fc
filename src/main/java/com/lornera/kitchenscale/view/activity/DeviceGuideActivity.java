/*
 * Shows a provisioning guide whose bottom button opens DeviceWifiActivity for result. It passes on
 * the hasDevice flag it received, false if absent. A RESULT_OK for request 1001 is forwarded to
 * this screen's own caller and closes it, so a successful setup unwinds the whole chain of
 * screens.
 */
package com.lornera.kitchenscale.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.BottomView;

public class DeviceGuideActivity extends BaseActivity {

    @BindView(R.id.lay_bottom)
    BottomView layBottom;
    @BindView(R.id.btn_select)
    LinearLayout btnSelect;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_device_guide);
    }

    @Override
    protected void initData() {
        mToolbarHelper.setTitle("配网引导");
        mToolbarHelper.setToolbarLineVisible(false);
        mToolbarHelper.showLeftBtnText("退出", R.color.comm_tv_color_gray_drak, view -> finish());
        layBottom.setOnClickListener(view -> {
            Logger.I("wshy", "111");
            // The bottom button launches with request code 1001, the same code onActivityResult
            // checks.
            startActivityForResult(new Intent(DeviceGuideActivity.this, DeviceWifiActivity.class).
                    putExtra("hasDevice", getIntent().getBooleanExtra("hasDevice", false)), 1001);
        });
        layBottom.setSelect(false);
        // Sets the bottom view's select state to the new value of btnSelect. The check reads the
        // old state, so an unselected button sets the bottom view selected, then flips itself to
        // selected.
        btnSelect.setOnClickListener(view -> {
            if (btnSelect.isSelected()) layBottom.setSelect(false);
            else layBottom.setSelect(true);
            btnSelect.setSelected(!btnSelect.isSelected());
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the result code and the request code must match. Any other result only falls
        // through to super.
        if (resultCode == Activity.RESULT_OK && requestCode==1001) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

}
