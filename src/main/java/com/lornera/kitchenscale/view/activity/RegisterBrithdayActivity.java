/*
 * A registration step that collects a birthday with a date wheel. It stores the date in the shared
 * static RegisterSexActivity.registerRequestBean and then opens RegisterSportsActivity for request
 * 1001. When that next step returns RESULT_OK, this screen also returns RESULT_OK and finishes, so
 * the chain unwinds.
 */
package com.lornera.kitchenscale.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.BottomView;

public class RegisterBrithdayActivity extends BaseActivity {

    @BindView(R.id.lay_sex)
    LinearLayout laySex;
    @BindView(R.id.lay_bottom)
    BottomView   layBottom;
    @BindView(R.id.wheelview_container)
    ViewGroup wheelviewContainer;

    DatePicker picker;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_brithday);
    }

    @Override
    protected void initData() {
        // Shows the sex chosen earlier, so registerRequestBean must already hold it when this
        // screen starts.
        Utility.setRegisterSex(laySex, RegisterSexActivity.registerRequestBean.getSex());
        mToolbarHelper.setTitle("完善资料");
        mToolbarHelper.showBack();
        layBottom.setBtnText("下一步");
        layBottom.setSelect(true);
        layBottom.setOnClickListener(v->{
            // The picker is read only when the button is tapped, and year, month and day are
            // joined with hyphens. The lambda runs after initData has assigned picker.
            RegisterSexActivity.registerRequestBean.setBrithday(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            startActivityForResult(new Intent(this, RegisterSportsActivity.class), 1001);
        });
        picker = new DatePicker(this);
        Utility.setWheelConfig(picker, this);
        // Years are limited to 1900 through 2030. The wheel opens on 1990, month 12, day 31.
        picker.setRange(1900, 2030);//年份范围
        picker.setSelectedItem(1990, 12, 31);
        picker.setPadding(30);
        wheelviewContainer.addView(picker.getContentView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from request 1001 closes this screen. A cancelled next step
        // leaves the user here to change the date.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
