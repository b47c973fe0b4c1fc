/*
 * Edits the start time, end time and count for three meals (breakfast, lunch, dinner) and saves
 * them for the current device. initData labels the three DietSetView rows, installs the save
 * button and pickers for the breakfast and lunch end times, then requests the stored settings.
 * showResult either fills the rows, using defaults where fields are empty or zero, or, after a
 * save, closes the screen with RESULT_OK. Choosing a breakfast or lunch end time also sets the
 * next meal's start one minute later.
 */
package com.lornera.kitchenscale.view.activity;

import android.app.Activity;

import butterknife.BindView;

import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.EatInfoBean;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.DietSetView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * des:饮食设置
 */
public class DietSettingActivity extends BaseActivity<ApiPresenter> implements CommonContract.View {
    /**
     * Each request carries one of these flags, and showResult receives it back as flag, so its
     * switch can tell a load from a save.
     */
    final static int FLAG_GET_EAT = 1;
    final static int FLAG_SAVE_EAT = 2;

    /**
     * Each row exposes a type label, start and end time texts and a plus/minus count;
     * DietSettingActivity_ViewBinding sets all three fields.
     */
    @BindView(R.id.diet_morning)
    DietSetView dietMorning;
    @BindView(R.id.diet_noon)
    DietSetView dietNoon;
    @BindView(R.id.diet_night)
    DietSetView dietNight;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_diet_setting);
    }

    @Override
    protected void initData() {
        dietMorning.getTv_type().setText("早餐");
        dietNoon.getTv_type().setText("中餐");
        dietNight.getTv_type().setText("晚餐");
        // Fixed outer edges shown before any server answer arrives: breakfast starts at 00:00 and
        // dinner ends at 24:00, and neither of these has a picker here.
        dietMorning.getTv_time_start().setText("00:00");
        dietNight.getTv_time_end().setText("24:00");
        mToolbarHelper.setTitle("饮食设置");
        mToolbarHelper.showBack();
        // Saving runs only when valid() passes. It sends deviceId, then beginTimeN, endTimeN and
        // countN for N = 1, 2, 3, all read from what the rows currently display; the reply comes
        // back under FLAG_SAVE_EAT.
        mToolbarHelper.showRightBtnText("保存", R.color.comm_tv_color_green, v -> {
            if (valid()) {
                LinkedHashMap<String, Object> para = new LinkedHashMap<>();
                para.put("deviceId", Utility.getDeviceId());
                para.put("beginTime1", dietMorning.getTv_time_start().getText().toString().trim());
                para.put("endTime1", dietMorning.getTv_time_end().getText().toString().trim());
                para.put("count1", dietMorning.getLay_plus_minus().getValue());
                para.put("beginTime2", dietNoon.getTv_time_start().getText().toString().trim());
                para.put("endTime2", dietNoon.getTv_time_end().getText().toString().trim());
                para.put("count2", dietNoon.getLay_plus_minus().getValue());
                para.put("beginTime3", dietNight.getTv_time_start().getText().toString().trim());
                para.put("endTime3", dietNight.getTv_time_end().getText().toString().trim());
                para.put("count3", dietNight.getLay_plus_minus().getValue());
                mPresenter.saveEat(FLAG_SAVE_EAT, para);
            }

        });
        /*选择早餐结束时间*/
        dietMorning.getTv_time_end().setOnClickListener(v -> {
            // A new picker is built on each click and given the shared style from setPickerStyle.
            TimePicker picker = new TimePicker(this);
            setPickerStyle(picker);
            picker.setTitleText("早餐结束时间");
            picker.setOnTimePickListener((hour, minute) -> {
                try {
                    // The picked breakfast end must be strictly before the current lunch end; for
                    // example, with a lunch end of 16:30, a pick of 17:00 or 16:30 shows a toast
                    // and changes nothing. If either parse throws, the exception is printed and
                    // the pick is accepted.
                    long noonEndTime = Utility.sdf_timeonly.parse(dietNoon.getTv_time_end().getText().toString().trim()).getTime();
                    long mornEndTime = Utility.sdf_timeonly.parse(hour + ":" + minute).getTime();
                    if (mornEndTime > noonEndTime || mornEndTime == noonEndTime) {
                        ToastUtils.showShort("午餐时间要大于早餐时间");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dietMorning.getTv_time_end().setText(hour + ":" + minute);
                // Lunch now starts one minute after the new breakfast end; for example, 10:30
                // gives a lunch start of 10:31.
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(Utility.sdf_timeonly.parse(hour + ":" + minute));
                    calendar.add(Calendar.MINUTE, 1);
                    dietNoon.getTv_time_start().setText(Utility.sdf_timeonly.format(calendar.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });
            picker.show();
        });
        /*选择午餐结束时间*/
        dietNoon.getTv_time_end().setOnClickListener(v -> {
            TimePicker picker = new TimePicker(this);
            setPickerStyle(picker);
            picker.setTitleText("午餐结束时间");
            picker.setOnTimePickListener((hour, minute) -> {
                Logger.I("wshy", hour + "   " + minute);
                try {
                    // The picked lunch end must be strictly after the current breakfast end; for
                    // example, a breakfast end of 10:30 rejects a pick of 10:30. As above, a parse
                    // failure is printed and the pick goes through.
                    long morningEndTime = Utility.sdf_timeonly.parse(dietMorning.getTv_time_end().getText().toString().trim()).getTime();
                    long noonEndTime = Utility.sdf_timeonly.parse(hour + ":" + minute).getTime();
                    if (morningEndTime >= noonEndTime) {
                        ToastUtils.showShort("起始时间不能大于结束时间");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dietNoon.getTv_time_end().setText(hour + ":" + minute);
                // Dinner now starts one minute after the new lunch end; for example, 16:30 gives
                // 16:31.
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(Utility.sdf_timeonly.parse(hour + ":" + minute));
                    calendar.add(Calendar.MINUTE, 1);
                    dietNight.getTv_time_start().setText(Utility.sdf_timeonly.format(calendar.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });
            picker.show();
        });

        // Sent after all listeners are installed; the answer arrives in showResult under
        // FLAG_GET_EAT.
        mPresenter.getEat(FLAG_GET_EAT, Utility.getDeviceId());
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build().inject(this);
    }

    /**
     * Gives both time pickers the same colours, top bar height and divider settings; the divider
     * ratio is set to zero.
     */
    void setPickerStyle(TimePicker picker) {
        picker.setTextColor(getResources().getColor(R.color.comm_tv_color_gray_drak), getResources().getColor(R.color.comm_tv_color_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.comm_tv_color_gray));
        picker.setSubmitTextColor(getResources().getColor(R.color.comm_tv_color_green));
        picker.setBackgroundColor(getResources().getColor(R.color.picker_bg));
        picker.setTopHeight(50);
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.comm_tv_color_gray_drak));
        config.setRatio((float) (0.0));
        picker.setDividerConfig(config);
        picker.setTopLineVisible(false);
    }

    @Override
    public void showResult(int flag, Object result) {
        switch (flag) {
            case FLAG_GET_EAT:
                // A null answer keeps whatever the rows already show, such as the 00:00 and 24:00
                // set in initData.
                if (result == null)
                    return;
                EatInfoBean info = (EatInfoBean) result;
                UserInfo userInfo = Utility.getUserInfo();
                // Empty stored times fall back to breakfast 00:00–10:30, lunch 10:31–16:30 and
                // dinner 16:31–24:00, the same one-minute steps the pickers produce. A stored
                // count of 0 falls back to the user's family count parsed as an int; for example,
                // count1 0 with family count "3" shows 3.
                dietMorning.getTv_time_start().setText(ObjectUtils.isEmpty(info.getBeginTime1()) ? "00:00" : info.getBeginTime1());
                dietMorning.getTv_time_end().setText(ObjectUtils.isEmpty(info.getEndTime1()) ? "10:30" : info.getEndTime1());
                dietMorning.getLay_plus_minus().setValue(info.getCount1() == 0 ? Integer.parseInt(userInfo.getFamilyCount()) : info.getCount1());
                dietNoon.getTv_time_start().setText(ObjectUtils.isEmpty(info.getBeginTime2()) ? "10:31" : info.getBeginTime2());
                dietNoon.getTv_time_end().setText(ObjectUtils.isEmpty(info.getEndTime2()) ? "16:30" : info.getEndTime2());
                dietNoon.getLay_plus_minus().setValue(info.getCount2() == 0 ? Integer.parseInt(userInfo.getFamilyCount()) : info.getCount2());
                dietNight.getTv_time_start().setText(ObjectUtils.isEmpty(info.getBeginTime3()) ? "16:31" : info.getBeginTime3());
                dietNight.getTv_time_end().setText(ObjectUtils.isEmpty(info.getEndTime3()) ? "24:00" : info.getEndTime3());
                dietNight.getLay_plus_minus().setValue(info.getCount3() == 0 ? Integer.parseInt(userInfo.getFamilyCount()) : info.getCount3());
                break;
            case FLAG_SAVE_EAT:
                if (result == null)
                    return;
                // The save only counts as successful when the result is not null; the caller then
                // receives RESULT_OK and the screen closes.
                ToastUtils.showShort("保存成功");
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }


    /**
     * Checks the six time texts in a fixed order, and the first empty one shows its own toast and
     * returns false. Only emptiness is checked here, not whether the times are in order.
     */
    boolean valid() {
        if (ObjectUtils.isEmpty(dietMorning.getTv_time_start().getText().toString().trim())) {
            ToastUtils.showShort("请选择早餐开始时间");
            return false;
        } else if (ObjectUtils.isEmpty(dietMorning.getTv_time_end().getText().toString().trim())) {
            ToastUtils.showShort("请选择早餐结束时间");
            return false;
        } else if (ObjectUtils.isEmpty(dietNoon.getTv_time_start().getText().toString().trim())) {
            ToastUtils.showShort("请选择午餐开始时间");
            return false;
        } else if (ObjectUtils.isEmpty(dietNoon.getTv_time_end().getText().toString().trim())) {
            ToastUtils.showShort("请选择午餐结束时间");
            return false;
        } else if (ObjectUtils.isEmpty(dietNight.getTv_time_start().getText().toString().trim())) {
            ToastUtils.showShort("请选择晚餐开始时间");
            return false;
        } else if (ObjectUtils.isEmpty(dietNight.getTv_time_end().getText().toString().trim())) {
            ToastUtils.showShort("请选择晚餐结束时间");
            return false;
        }
        return true;
    }
}
