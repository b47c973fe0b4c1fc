/*
 * Registration step where the user picks a weight on a horizontal scale; the value is written into
 * the static request bean on RegisterSexActivity before the birthday step opens. The scale's
 * scroll listener mirrors each value into tvValue, and the next button reads tvValue, so the saved
 * weight is the last value shown. When the birthday step returns RESULT_OK for request 1001, this
 * screen also finishes with RESULT_OK, passing success back to its caller.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.BottomView;
import com.lornera.kitchenscale.view.weight.HorizontalScaleScrollView;

public class RegisterWeightActivity extends BaseActivity {


    @BindView(R.id.lay_sex)
    LinearLayout laySex;
    @BindView(R.id.lay_bottom)
    BottomView layBottom;
    @BindView(R.id.horizontalScale)
    HorizontalScaleScrollView horizontalScale;
    @BindView(R.id.tv_value)
    TextView tvValue;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_weight);
    }

    @Override
    protected void initData() {


        // registerRequestBean is static and read with no null check, so it must exist before this
        // screen opens.
        Utility.setRegisterSex(laySex, RegisterSexActivity.registerRequestBean.getSex());
        mToolbarHelper.setTitle("完善资料");
        mToolbarHelper.showBack();

        layBottom.setBtnText("下一步");
        layBottom.setSelect(true);
        layBottom.setOnClickListener(view -> {
            // Weight is stored as the trimmed label text, not read from the scale.
            RegisterSexActivity.registerRequestBean.setWeight(tvValue.getText().toString().trim());
            startActivityForResult(new Intent(this, RegisterBrithdayActivity.class), 1001);
        });

        horizontalScale.setOnScrollListener(value -> tvValue.setText(value + ""));
        Utility.setScale(horizontalScale, 60);

    }

    /**
     * Left empty: this screen uses no presenter, so nothing is injected.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1001) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
