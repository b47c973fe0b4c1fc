/*
 * Lets the user record one health reading, either a BMI pair (height, weight) or a blood pressure
 * pair, chosen by the integer "type" extra that getType reads. initData fills the date and time
 * with the current moment, labels the two value rows and builds one scale popup per row. Tapping a
 * row in onViewClicked opens its popup, and committing the popup copies the scale's value into
 * that row. The toolbar add button checks all four rows and sends them through the injected
 * presenter. showResult then announces success over RxBus and closes the screen.
 */
package com.lornera.kitchenscale.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.RxHealthAnalysisAdd;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.HorizontalScaleScrollView;
import com.zyyoona7.lib.EasyPopup;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * 添加健康分析
 */
public class HealthAnalysisAddActivity extends BaseActivity<ApiPresenter> implements CommonContract.View {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_date)
    LinearLayout btnDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_time)
    LinearLayout btnTime;
    @BindView(R.id.flag_analysis_one)
    TextView flagAnalysisOne;
    @BindView(R.id.tv_analysis_one)
    TextView tvAnalysisOne;
    @BindView(R.id.btn_analysis_one)
    LinearLayout btnAnalysisOne;
    @BindView(R.id.flag_analysis_two)
    TextView flagAnalysisTwo;
    @BindView(R.id.tv_analysis_two)
    TextView tvAnalysisTwo;
    @BindView(R.id.btn_analysis_two)
    LinearLayout btnAnalysisTwo;
    @BindView(R.id.rootView)
    LinearLayout rootView;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_kitchen_analysis_add);
    }

    /**
     * Built in initData for type 0 or 1 only. onViewClicked shows them, so they must exist before
     * a value row is tapped.
     */
    EasyPopup easyPopupFlagOne;
    EasyPopup easyPopupFlagTwo;

    @Override
    protected void initData() {
        mToolbarHelper.showBack();
        // Prefilled with the current moment, so the pickers are needed only to change it. These
        // two texts are later joined into curDate.
        tvDate.setText(Utility.sdf2.format(new Date()));
        tvTime.setText(Utility.sdf_timeonly.format(new Date()));
        switch (getType()) {
            case 0:
                mToolbarHelper.setTitle("BMI");
                // For BMI the first row keeps its layout label and takes height in cm, and the
                // second takes weight in kg. The unit string only labels the popup.
                easyPopupFlagOne = initPopOne("cm", tvAnalysisOne);
                easyPopupFlagTwo = initPopTwo("kg", tvAnalysisTwo);
                break;
            case 1:
                mToolbarHelper.setTitle("血压");
                flagAnalysisOne.setText("收缩压(高压)");
                flagAnalysisTwo.setText("舒张压(低压)");
                easyPopupFlagOne = initPopOne("mmHg", tvAnalysisOne);
                easyPopupFlagTwo = initPopTwo("mmHg", tvAnalysisTwo);
                break;
        }
        mToolbarHelper.showRightBtnText("添加", R.color.comm_green, v -> {
            // A row counts as unset when its trimmed text is empty or "--". Checks run from date
            // to second value, and the first failure shows a toast and returns without sending
            // anything.
            if (ObjectUtils.isEmpty(tvDate.getText().toString().trim()) || "--".equals(tvDate.getText().toString().trim())) {
                showToastShort("请选择日期");
                return;
            }
            if (ObjectUtils.isEmpty(tvTime.getText().toString().trim()) || "--".equals(tvTime.getText().toString().trim())) {
                showToastShort("请选择时间");
                return;
            }
            if (ObjectUtils.isEmpty(tvAnalysisOne.getText().toString().trim()) || "--".equals(tvAnalysisOne.getText().toString().trim())) {
                switch (getType()) {
                    case 0:
                        showToastShort("请选择身高");
                        break;
                    case 1:
                        showToastShort("请选择收缩压是(高压)");
                        break;
                }

                return;
            }
            if (ObjectUtils.isEmpty(tvAnalysisTwo.getText().toString().trim()) || "--".equals(tvAnalysisTwo.getText().toString().trim())) {
                switch (getType()) {
                    case 0:
                        showToastShort("请选择体重");
                        break;
                    case 1:
                        showToastShort("舒张压是(低压)");
                        break;
                }
                return;
            }
            // Maps the screen type to the value sent as "type": BMI (0) becomes 3, blood pressure
            // (1) stays 1, and any other extra also sends 1.
            int type;
            switch (getType()) {
                case 0:
                    type = 3;
                    break;
                case 1:
                    type = 1;
                    break;
                default:
                    type = 1;
                    break;
            }
            // curDate is the date text, one space, then the time text, each in the format written
            // by the pickers and initData.
            LinkedHashMap params = new LinkedHashMap<>();
            params.put("curDate", tvDate.getText().toString().trim() + " " + tvTime.getText().toString().trim());
            params.put("type", type);
            // Both cases send the same keys with the same values. The only difference is the
            // LinkedHashMap insertion order: BMI puts val2 (the weight row) before val1 (the
            // height row).
            switch (getType()) {
                case 0:
                    params.put("val2", tvAnalysisTwo.getText().toString().trim());
                    params.put("val1", tvAnalysisOne.getText().toString().trim());
                    break;
                case 1:
                    params.put("val1", tvAnalysisOne.getText().toString().trim());
                    params.put("val2", tvAnalysisTwo.getText().toString().trim());
                    break;
            }
            // The presenter reports the outcome back through showResult.
            mPresenter.saveHealthRecord(params);
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Dagger builds the component from the app-wide component plus an ApiModule bound to this
        // view, and inject sets the presenter field used by the add handler.
        DaggerApiComponent
                .builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.btn_date, R.id.btn_time, R.id.btn_analysis_one, R.id.btn_analysis_two})
    public void onViewClicked(View view) {


        Calendar calendar = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.btn_date:
                // The callback formats the chosen Date with the same formatter initData used, so
                // the submitted date text keeps one format.
                TimePickerBuilder dateBuilder = new TimePickerBuilder(this,
                        (date, v) -> tvDate.setText(Utility.sdf2.format(date))
                );
                Utility.setDatePickerStyle(dateBuilder, this);
                // The six flags select the year, month, day, hour, minute and second columns, so
                // only the date columns are shown.
                dateBuilder
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setTitleText("日期");
                dateBuilder.build().show();
                break;
            case R.id.btn_time:
                TimePickerBuilder timeBuilder = new TimePickerBuilder(this,
                        (date, v) -> tvTime.setText(Utility.sdf_timeonly.format(date))
                );
                Utility.setDatePickerStyle(timeBuilder, this);
                // Only the hour and minute columns are shown, matching the time-only text this
                // picker writes.
                timeBuilder
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .setTitleText("时间");
                timeBuilder.build().show();
                break;
            case R.id.btn_analysis_one:
                // Opens the row's popup, then moves its scale to a starting value: 170 for height
                // or 120 for systolic pressure.
                easyPopupFlagOne.showAtLocation(rootView, 4, 0, ScreenUtils.getScreenHeight() / 2);
                switch (getType()) {
                    case 0:
                        Utility.setScale(horizontalScaleOne, 170);
                        break;
                    case 1:
                        Utility.setScale(horizontalScaleOne, 120);
                        break;
                }
                break;
            case R.id.btn_analysis_two:
                // Same as the first row, with starting values of 60 for weight or 70 for diastolic
                // pressure.
                easyPopupFlagTwo.showAtLocation(rootView, 4, 0, ScreenUtils.getScreenHeight() / 2);
                switch (getType()) {
                    case 0:
                        Utility.setScale(horizontalScaleTwo, 60);
                        break;
                    case 1:
                        Utility.setScale(horizontalScaleTwo, 70);
                        break;
                }
                break;
        }
    }

    /**
     * Set as a side effect of initPopOne and initPopTwo. Each popup inflates its own
     * view_pop_scale, so the two scales are separate instances and stay null until initData has
     * built the popups.
     */
    HorizontalScaleScrollView horizontalScaleOne;
    HorizontalScaleScrollView horizontalScaleTwo;

    /**
     * Read from the launching intent on every call. A missing extra gives 0, which is the BMI
     * mode.
     */
    int getType() {
        return getIntent().getIntExtra("type", 0);//0 BMI 1血压
    }

    /**
     * Builds a dimmed popup as wide as the screen for the first value row. Scrolling the scale
     * writes the current value into the popup's own text. The commit button copies that text into
     * the passed row view and dismisses, while the close icon dismisses without copying.
     */
    EasyPopup initPopOne(String unit, TextView textView) {
        EasyPopup easyPopup = new EasyPopup(this).setContentView(R.layout.view_pop_scale)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.8f)
                .setWidth(ScreenUtils.getScreenWidth())
                .setDimColor(this.getResources().getColor(R.color.comm_tv_color_gray_middle))
                .createPopup();
        View contentView = easyPopup.getContentView();
        TextView tvValueFlag = contentView.findViewById(R.id.tv_value_flag);
        tvValueFlag.setText(unit);
        horizontalScaleOne = contentView.findViewById(R.id.horizontalScale);
        TextView tvValue = contentView.findViewById(R.id.tv_value);
        ImageView popX = contentView.findViewById(R.id.pop_x);
        TextView popCommit = contentView.findViewById(R.id.pop_commit);
        popX.setOnClickListener(v -> easyPopup.dismiss());
        popCommit.setOnClickListener(v -> {
            easyPopup.dismiss();
            textView.setText(tvValue.getText().toString().trim());
        });
        // v + "" turns the scale's reported number into text. The value reaches the row only when
        // commit is pressed.
        horizontalScaleOne.setOnScrollListener(v -> tvValue.setText(v + ""));
        return easyPopup;
    }

    /**
     * Same construction as initPopOne for the second row; it differs only in storing its scale in
     * horizontalScaleTwo.
     */
    EasyPopup initPopTwo(String unit, TextView textView) {
        EasyPopup easyPopup = new EasyPopup(this).setContentView(R.layout.view_pop_scale)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.8f)
                .setWidth(ScreenUtils.getScreenWidth())
                .setDimColor(this.getResources().getColor(R.color.comm_tv_color_gray_middle))
                .createPopup();
        View contentView = easyPopup.getContentView();
        TextView tvValueFlag = contentView.findViewById(R.id.tv_value_flag);
        tvValueFlag.setText(unit);
        horizontalScaleTwo = contentView.findViewById(R.id.horizontalScale);
        TextView tvValue = contentView.findViewById(R.id.tv_value);
        ImageView popX = contentView.findViewById(R.id.pop_x);
        TextView popCommit = contentView.findViewById(R.id.pop_commit);
        popX.setOnClickListener(v -> easyPopup.dismiss());
        popCommit.setOnClickListener(v -> {
            easyPopup.dismiss();
            textView.setText(tvValue.getText().toString().trim());
        });
        horizontalScaleTwo.setOnScrollListener(v -> tvValue.setText(v + ""));
        return easyPopup;
    }

    @Override
    public void showResult(int req, Object result) {
        // A null result leaves the screen open with no message. Otherwise the event carries the
        // screen type (0 or 1), not the mapped request type, before the activity finishes.
        if (result != null) {
            showToastShort("提交成功");
            RxBus.getDefault().post(new RxHealthAnalysisAdd(getType()));
            finish();
        }
    }

}
