/*
 * A registration step that picks a height on a horizontal scale. It saves the value into the
 * static RegisterSexActivity.registerRequestBean and then opens RegisterWeightActivity for request
 * 1001. The bottom button saves whatever text tvValue shows at that moment, and the scroll
 * listener keeps that text in step with the scale.
 */
package com.lornera.kitchenscale.view.activity;

import android.app.Activity;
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

public class RegisterHeightActivity extends BaseActivity {

    @BindView(R.id.lay_sex)
    LinearLayout                laySex;
    @BindView(R.id.lay_bottom)
    BottomView                  layBottom;
    @BindView(R.id.horizontalScale)
    HorizontalScaleScrollView   horizontalScale;
    @BindView(R.id.tv_value)
    TextView                    tvValue;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_height);
    }

    @Override
    protected void initData() {
        Utility.setRegisterSex(laySex, RegisterSexActivity.registerRequestBean.getSex());
        mToolbarHelper.setTitle("完善资料");
        mToolbarHelper.showBack();
        layBottom.setBtnText("下一步");
        layBottom.setSelect(true);
        layBottom.setOnClickListener(v->{
            // The height is saved as a trimmed string, not a number. If the scale never reported a
            // value, this is the label's existing text.
            RegisterSexActivity.registerRequestBean.setHeight(tvValue.getText().toString().trim());
            startActivityForResult(new Intent(this, RegisterWeightActivity.class), 1001);
        });
        // Each reported scale value is turned into text, so 170 is shown as "170".
        horizontalScale.setOnScrollListener(value->{
            tvValue.setText(value+"");

        });
        // Called after the scroll listener is attached, so any value reported while setting up the
        // scale also reaches tvValue.
        Utility.setScale(horizontalScale,170);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from request 1001 closes this screen. A cancelled next step
        // leaves the user here to adjust the height.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
