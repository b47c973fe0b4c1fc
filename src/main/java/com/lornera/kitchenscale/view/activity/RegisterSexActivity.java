/*
 * Runs the first profile step after registration: two layouts act as a choice between girl and
 * boy, kept mutually exclusive by onViewClicked. The bottom button writes the choice into the
 * static registerRequestBean and then opens RegisterHeightActivity. Later steps read that static
 * bean, so it is state shared across these screens. An OK result from the next step closes this
 * screen with OK too, passing success back up the chain.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.data.bean.requestbean.RegisterRequestBean;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.BottomView;

public class RegisterSexActivity extends BaseActivity {
    /**
     * Replaced with a fresh instance every time initView runs, so opening this screen again
     * discards any earlier answers.
     */
    public static RegisterRequestBean registerRequestBean;
    @BindView(R.id.lay_girl)
    LinearLayout layGirl;
    @BindView(R.id.lay_boy)
    LinearLayout layBoy;
    @BindView(R.id.lay_bottom)
    BottomView layBottom;

    @Override
    protected void initView() {
        registerRequestBean = new RegisterRequestBean();
        setContentView(R.layout.activity_register_sex);
    }

    @Override
    protected void initData() {

        layGirl.setSelected(true);
        layBoy.setSelected(false);
        mToolbarHelper.setTitle("完善资料");
        mToolbarHelper.showBack();
        layBottom.setBtnText("下一步");
        layBottom.setSelect(true);
        layBottom.setOnClickListener(view -> {
            // A selected girl layout stores 0, anything else stores 1. For example, after a tap on
            // lay_boy, sex becomes 1.
            registerRequestBean.setSex(layGirl.isSelected() ? 0 : 1);
            startActivityForResult(new Intent(this, RegisterHeightActivity.class), 1001);
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {


    }


    @OnClick({R.id.lay_girl, R.id.lay_boy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_boy:
                layGirl.setSelected(false);
                layBoy.setSelected(true);
                break;
            case R.id.lay_girl:
                layGirl.setSelected(true);
                layBoy.setSelected(false);
                break;
        }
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
