/*
 * Runs the exercise step of the profile flow: a wheel lists five exercise frequencies. The bottom
 * button saves the selected index as a string into RegisterSexActivity's static bean, then opens
 * RegisterNumsActivity. The screen reads the sex stored by the earlier step to style laySex, so
 * RegisterSexActivity must have created the bean first. An OK result from the next step is passed
 * back up.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.qqtheme.framework.widget.WheelView;

import com.blankj.utilcode.util.ScreenUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.BottomView;

public class RegisterSportsActivity extends BaseActivity {

    @BindView(R.id.wheelview_single)
    WheelView wheelviewSingle;
    @BindView(R.id.lay_sex)
    LinearLayout laySex;
    @BindView(R.id.lay_bottom)
    BottomView layBottom;
    /**
     * These are the wheel's items, and the saved sport value is the position of the choice in this
     * array.
     */
    public static final String[] sportLevels = new String[]{"几乎没有运动", "每周1-3天", "每周4-5天", "每周6-7天", "每天2次以上"};

    @Override
    protected void initView() {

        setContentView(R.layout.activity_register_sports);
    }

    @Override
    protected void initData() {
        // Depends on the bean that RegisterSexActivity created, and its getSex value decides how
        // laySex is shown.
        Utility.setRegisterSex(laySex, RegisterSexActivity.registerRequestBean.getSex());
        mToolbarHelper.setTitle("完善资料");
        mToolbarHelper.showBack();
        layBottom.setBtnText("下一步");
        layBottom.setSelect(true);
        layBottom.setOnClickListener(view -> {
            // The index becomes text through string concatenation; for example, the third item
            // gives "2".
            RegisterSexActivity.registerRequestBean.setSport(wheelviewSingle.getSelectedIndex() + "");
            startActivityForResult(new Intent(this, RegisterNumsActivity.class), 1001);
        });

        ViewGroup.LayoutParams layoutParams = wheelviewSingle.getLayoutParams();
        // Stretches the wheel to the full screen width before its items are set.
        layoutParams.width = ScreenUtils.getScreenWidth();
        wheelviewSingle.setLayoutParams(layoutParams);
        // The second argument preselects index 2, the third item, so a user who doesn't scroll
        // saves "2".
        wheelviewSingle.setItems(sportLevels, 2);
        Utility.setWheelConfig(wheelviewSingle, this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1001) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override

    protected void setupActivityComponent(AppComponent appComponent) {


    }
}
