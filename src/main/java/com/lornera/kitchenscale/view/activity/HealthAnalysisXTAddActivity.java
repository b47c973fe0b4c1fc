/*
 * Records one blood-glucose reading. The user picks a date, a time, a meal context (after dinner
 * or empty stomach) and a value from a scale popup, then the toolbar's add button sends these to
 * the presenter's saveHealthRecord. The two context buttons share one selected-state pair. Each
 * context click rebuilds easyPopupFlagOne and its scale field, so the popup that onViewClicked
 * opens always matches the selected context. The popup's commit writes the value plus "mmol/L"
 * into tvAnalysisOne, and submission strips that unit again.
 */
package com.lornera.kitchenscale.view.activity;

import android.os.Handler;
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
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.RxHealthAnalysisAdd;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.HorizontalScaleDotScrollView;
import com.zyyoona7.lib.EasyPopup;

import java.util.Date;
import java.util.LinkedHashMap;

public class HealthAnalysisXTAddActivity extends BaseActivity<ApiPresenter> implements CommonContract.View {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_analysis_one)
    TextView tvAnalysisOne;

    @BindView(R.id.rootView)
    LinearLayout rootView;

    @BindView(R.id.img_dinner_after)
    ImageView imgDinnerAfter;
    @BindView(R.id.btn_dinner_after)
    LinearLayout btnDinnerAfter;
    @BindView(R.id.img_empty_stomach)
    ImageView imgEmptyStomach;
    @BindView(R.id.btn_empty_stomach)
    LinearLayout btnEmptyStomach;

    /**
     * Popup for the currently selected context; it is replaced whenever the context changes, not
     * reused.
     */
    EasyPopup easyPopupFlagOne ;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_kitchen_analysis_add_xt);
    }

    /**
     * Marks after-dinner as the selected context, matches the check images to it, and builds a
     * fresh after-dinner popup, so exactly one of the two buttons is selected from the start.
     */
    void initDinnerAfter(){
        btnDinnerAfter.setSelected(true);
        btnEmptyStomach.setSelected(false);
        imgDinnerAfter.setVisibility(View.VISIBLE);
        imgEmptyStomach.setVisibility(View.GONE);
        easyPopupFlagOne = initDinnerAfterPop("mmol/L",tvAnalysisOne);
    }
    @Override
    protected void initData() {
        mToolbarHelper.showBack();
        mToolbarHelper.setTitle("血糖");


        // Runs before any click can be handled, so easyPopupFlagOne is set before onViewClicked
        // dereferences it without a null check.
        initDinnerAfter();

        // Clearing the text discards a value picked under the other context, since the same field
        // feeds either val1 or val2.
        btnDinnerAfter.setOnClickListener(v ->{
            tvAnalysisOne.setText("");
            initDinnerAfter();
        });

        // Date and time default to now, so a submit can pass validation without opening either
        // picker once a glucose value is chosen.
        tvDate.setText(Utility.sdf2.format(new Date()));
        tvTime.setText(Utility.sdf_timeonly.format(new Date()));
        // Mirrors initDinnerAfter for the empty-stomach context: it flips the selection and
        // images, clears the old value and builds the empty-stomach popup.
        btnEmptyStomach.setOnClickListener(v ->{
            btnDinnerAfter.setSelected(false);
            btnEmptyStomach.setSelected(true);
            imgDinnerAfter.setVisibility(View.GONE);
            imgEmptyStomach.setVisibility(View.VISIBLE);
            tvAnalysisOne.setText("");
            easyPopupFlagOne = initEmptyStomachPop("mmol/L",tvAnalysisOne);
        });

        // Each check rejects blank text and the "--" placeholder and stops at the first failure
        // with its own toast, in the order date, time, value.
        mToolbarHelper.showRightBtnText("添加",R.color.comm_green,v ->{
            if(ObjectUtils.isEmpty(tvDate.getText().toString().trim()) || "--".equals(tvDate.getText().toString().trim())){
                showToastShort("请选择日期");
                return;
            }
            if(ObjectUtils.isEmpty(tvTime.getText().toString().trim()) || "--".equals(tvTime.getText().toString().trim())){
                showToastShort("请选择时间");
                return;
            }
            if(ObjectUtils.isEmpty(tvAnalysisOne.getText().toString().trim()) || "--".equals(tvAnalysisOne.getText().toString().trim())){
                showToastShort("请选择血糖");
                return;
            }
            LinkedHashMap<String,Object> fieldMap = new LinkedHashMap<>();
            // curDate joins the two fields with one space, so it is the sdf2 date text, a space,
            // then the sdf_timeonly time text.
            fieldMap.put("curDate",tvDate.getText().toString().trim()+" "+tvTime.getText().toString().trim());
            fieldMap.put("type",2);
            // The selected context picks the key: after dinner goes to val2 and empty stomach to
            // val1. The unit suffix is removed, so "6.5mmol/L" is sent as "6.5".
            if(btnDinnerAfter.isSelected()){
                fieldMap.put("val2",tvAnalysisOne.getText().toString().trim().replace("mmol/L",""));
            }else{
                fieldMap.put("val1",tvAnalysisOne.getText().toString().trim().replace("mmol/L",""));
            }
            // The outcome arrives later through showResult.
            mPresenter.saveHealthRecord(fieldMap);
        });
    }

    /**
     * Builds the Dagger component from the app component and an ApiModule bound to this view, then
     * injects the activity, which fills mPresenter through the members injector.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent
                .builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.btn_date, R.id.btn_time, R.id.btn_analysis_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_date:
                // The boolean array selects picker columns in the order year, month, day, hour,
                // minute, second, so this picker shows only the date parts.
                TimePickerBuilder dateBuilder = new TimePickerBuilder(HealthAnalysisXTAddActivity.this, (date, v) -> {
                    tvDate.setText(Utility.sdf2.format(date));
                });
                Utility.setDatePickerStyle(dateBuilder, HealthAnalysisXTAddActivity.this);
                //时间选择器
                dateBuilder.setType(new boolean[]{true, true, true, false, false, false})
                        .setTitleText("日期");
                dateBuilder.build().show();
                break;
            case R.id.btn_time:
                // Only the hour and minute columns are shown; the choice is formatted with
                // sdf_timeonly.
                TimePickerBuilder timeBuilder = new TimePickerBuilder(HealthAnalysisXTAddActivity.this, (date, v) -> {
                    tvTime.setText(Utility.sdf_timeonly.format(date));
                });
                Utility.setDatePickerStyle(timeBuilder, HealthAnalysisXTAddActivity.this);
                //时间选择器
                timeBuilder.setType(new boolean[]{false, false, false, true, true, false})
                        .setTitleText("时间");//"年","月","日","时","分","秒"
                timeBuilder.build().show();
                break;
            case R.id.btn_analysis_one:
                // Shows the popup built for the current context; the scale field used below was
                // assigned by that same popup's builder.
                easyPopupFlagOne.showAtLocation(rootView, 4, 0, ScreenUtils.getScreenHeight()/2);
                // The starting scale is applied 100 ms after show on a new Handler. Through the
                // scroll listener, a scale of 90 would read 9 and 50 would read 5, if setCurScale
                // reports through that listener.
                if(btnDinnerAfter.isSelected()){
                    new Handler().postDelayed(()->{
                        Logger.I("wshy","112");
                        dinnerAfterScaleDot.setCurScale(90);
                    }, 100);
                }else{
                    new Handler().postDelayed(()-> {
                        emptyStomachScaleDot.setCurScale(50);
                    }, 100);
                }
                break;
        }
    }
    /**
     * Scale view inside the latest after-dinner popup; it is reassigned on every
     * initDinnerAfterPop call.
     */
    HorizontalScaleDotScrollView dinnerAfterScaleDot;
    /**
     * Builds a full-width dimmed popup from view_pop_scale that hides the plain scale and shows
     * the dotted one, and tapping outside dismisses it. The close icon only dismisses, while
     * commit dismisses and writes the shown value plus the unit into tvContent. Scrolling divides
     * the scale by 10, so 65 becomes "6.5" before Utility.subZeroAndDot.
     */
    EasyPopup initDinnerAfterPop(String unit,TextView tvContent){
        EasyPopup easyPopup = new EasyPopup(HealthAnalysisXTAddActivity.this)
                .setContentView(R.layout.view_pop_scale)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.8f)
                .setWidth(ScreenUtils.getScreenWidth())
                .setDimColor(getResources().getColor(R.color.comm_tv_color_gray_middle))
                .createPopup();
        View contentView = easyPopup.getContentView();
        TextView tvValFlag = contentView.findViewById(R.id.tv_value_flag);
        tvValFlag.setText(unit);
        dinnerAfterScaleDot = contentView.findViewById(R.id.horizontalScaleDot);
        contentView.findViewById(R.id.horizontalScale).setVisibility(View.GONE);
        dinnerAfterScaleDot.setVisibility(View.VISIBLE);
        TextView tv_value = contentView.findViewById(R.id.tv_value);
        ImageView pop_x = contentView.findViewById(R.id.pop_x);
        TextView pop_commit = contentView.findViewById(R.id.pop_commit);
        pop_x.setOnClickListener(v -> {
            easyPopup.dismiss();
        });
        pop_commit.setOnClickListener(v -> {
            easyPopup.dismiss();
            tvContent.setText(tv_value.getText().toString().trim()+"mmol/L");
        });
        dinnerAfterScaleDot.setOnScrollListener(scale -> {
            Logger.I("wshy","11112222");
            tv_value.setText(Utility.subZeroAndDot(scale/10f+""));
        });
        return easyPopup;
    }

    HorizontalScaleDotScrollView emptyStomachScaleDot;
    /**
     * Same popup as initDinnerAfterPop, except that it stores its scale view in
     * emptyStomachScaleDot and has no log call.
     */
    EasyPopup initEmptyStomachPop(String unit,TextView tvContent){
        EasyPopup easyPopup = new EasyPopup(HealthAnalysisXTAddActivity.this)
                .setContentView(R.layout.view_pop_scale)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.8f)
                .setWidth(ScreenUtils.getScreenWidth())
                .setDimColor(getResources().getColor(R.color.comm_tv_color_gray_middle))
                .createPopup();
        View contentView = easyPopup.getContentView();
        TextView tvValFlag = contentView.findViewById(R.id.tv_value_flag);
        tvValFlag.setText(unit);
        emptyStomachScaleDot = contentView.findViewById(R.id.horizontalScaleDot);
        contentView.findViewById(R.id.horizontalScale).setVisibility(View.GONE);
        emptyStomachScaleDot.setVisibility(View.VISIBLE);
        TextView tv_value = contentView.findViewById(R.id.tv_value);
        ImageView pop_x = contentView.findViewById(R.id.pop_x);
        TextView pop_commit = contentView.findViewById(R.id.pop_commit);
        pop_x.setOnClickListener(v -> {
            easyPopup.dismiss();
        });
        pop_commit.setOnClickListener(v -> {
            easyPopup.dismiss();
            tvContent.setText(tv_value.getText().toString().trim()+"mmol/L");
        });
        emptyStomachScaleDot.setOnScrollListener(scale -> {
            tv_value.setText(Utility.subZeroAndDot(scale/10f+""));
        });
        return easyPopup;
    }

    /**
     * Only a non-null result counts as success: it shows a toast, posts RxHealthAnalysisAdd(2) for
     * RxBus subscribers, and finishes. A null result leaves the screen open with no message.
     */
    @Override
    public void showResult(int type, Object result) {
        if(result!=null){
            showToastShort("提交成功");
            RxBus.getDefault().post(new RxHealthAnalysisAdd(2));
            finish();
        }
    }
}
