/*
 * The final registration step. It picks a household size from 1 to 15 on a wheel, stores it in the
 * shared RegisterSexActivity.registerRequestBean and submits all the collected fields through
 * LoginPresenter.saveUser. Dagger injects the presenter in setupActivityComponent, and the
 * presenter reports back through showResult. A non-null result returns RESULT_OK and finishes,
 * which lets each earlier step finish in turn.
 */
package com.lornera.kitchenscale.view.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.widget.WheelView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerLoginComponent;
import com.lornera.kitchenscale.dagger.module.LoginModule;
import com.lornera.kitchenscale.presenter.LoginPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.BottomView;

import java.util.LinkedHashMap;

public class RegisterNumsActivity extends BaseActivity<LoginPresenter> implements CommonContract.View {

    @BindView(R.id.lay_sex)
    LinearLayout      laySex;
    @BindView(R.id.lay_bottom)
    BottomView        layBottom;
    @BindView(R.id.tv_flag)
    TextView          tvFlag;
    @BindView(R.id.wheelview_single)
    WheelView wheelviewSingle;

     /**
      * Serves both as the wheel labels and as the stored values. The selected index maps straight
      * to an entry, so index 2 gives "3".
      */
     public static final String[] familyCounts = new String[]{"1", "2", "3", "4", "5",
             "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Supplies mPresenter, which the submit button's click handler calls.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        // Reuses the sports layout. tvFlag is relabelled below to ask for the family size.
        setContentView(R.layout.activity_register_sports);
    }

    @Override
    protected void initData() {
        Utility.setRegisterSex(laySex, RegisterSexActivity.registerRequestBean.getSex());
        tvFlag.setText("您的家庭人数");
        mToolbarHelper.setTitle("完善资料");
        mToolbarHelper.showBack();
        layBottom.setBtnText("完成");
        layBottom.setSelect(true);
        layBottom.setOnClickListener(v->{
            // The number is saved before params is built, so getNums below returns the current
            // choice.
            RegisterSexActivity.registerRequestBean.setNums(familyCounts[wheelviewSingle.getSelectedIndex()]);
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("nickname", "");
            // The mobile number comes from SPUtils' default store, not from registerRequestBean.
            params.put("mobile", SPUtils.getInstance().getString("mobile"));
            // Sex is remapped for the request: 0 is sent as 2 and any other value is sent as 1.
            params.put("sex", RegisterSexActivity.registerRequestBean.getSex() == 0 ? 2 : 1);
            params.put("birthday", RegisterSexActivity.registerRequestBean.getBrithday());
            params.put("height", RegisterSexActivity.registerRequestBean.getHeight());
            params.put("weight", RegisterSexActivity.registerRequestBean.getWeight());
            params.put("familyCount", RegisterSexActivity.registerRequestBean.getNums());
            params.put("sports", RegisterSexActivity.registerRequestBean.getSport());
            // Request code 0 is passed to the presenter, and showResult here ignores the code it
            // gets back.
            mPresenter.saveUser(params, 0);
        });

        // The wheel is stretched to the full screen width before its items are set.
        ViewGroup.LayoutParams layoutParams = wheelviewSingle.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        wheelviewSingle.setLayoutParams(layoutParams);

        // The wheel starts on index 2, which shows "3".
        wheelviewSingle.setItems(familyCounts, 2);
        Utility.setWheelConfig(wheelviewSingle, this);
    }

    @Override
    public void showResult(int requestCode, Object result) {
        // A null result leaves the screen open, so the user can press the button again.
        if (result != null) {
            ToastUtils.showShort("提交成功");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
