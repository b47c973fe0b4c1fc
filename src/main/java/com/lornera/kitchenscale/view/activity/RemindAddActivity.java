/*
 * Builds a new reminder for the type passed in the launching intent: a time wheel picks the hour
 * and minute, and a bottom popup list picks the repeat days. The popup's confirm button rebuilds
 * the shared dayIds and dayNames strings from the selection flags in days, which MyAdapter draws.
 * The toolbar save button then reads dayIds and the picker into a request map for the presenter.
 * showResult closes the screen with RESULT_OK once the presenter returns a non-null result, so the
 * caller can reload its list.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RemindAddActivity extends BaseActivity<ApiPresenter> implements CommonContract.View {
    EasyPopup easyPopup;
    MyAdapter myAdapter = new MyAdapter();
    /**
     * Day rows shared by the popup list and the confirm handler; the last entry, id 0, is the
     * no-repeat option, and the click listener reaches it by index 7.
     */
    List<RemindBean> days;
    @BindView(R.id.remind_lay)
    LinearLayout remindLay;
    @BindView(R.id.remind_tv)
    TextView remindTv;
    TimePicker picker;
    @BindView(R.id.wheelview_container)
    ViewGroup wheelviewContainer;
    /**
     * Comma-joined ids and labels of the chosen days, e.g. "1,3" and the matching labels; "0"
     * means no repeat, and an empty string means nothing is chosen, which blocks saving.
     */
    String dayIds, dayNames;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_remind_add);
    }

    @Override
    protected void initData() {
        mToolbarHelper.showBack();
        // Type 1 gives the first title, and it is also the default when the extra is missing; any
        // other value gives the second title.
        mToolbarHelper.setTitle(getIntent().getIntExtra("type", 1) == 1 ? "吃药提醒" : "测压提醒");
        initPop();
        remindTv.setText("永不");
        // Starts in the no-repeat state, so saving works without ever opening the popup.
        dayIds = "0";
        dayNames = "永不";
        // Shows the popup over the root view, moved down by half the screen height.
        remindLay.setOnClickListener(v -> easyPopup.showAtLocation(findViewById(R.id.rootView), 4, 0, ScreenUtils.getScreenHeight() / 2));

        picker = new TimePicker(RemindAddActivity.this);
        Utility.setWheelConfig(picker, RemindAddActivity.this);
        // 设置中间分割线颜色（外发光颜色）
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        // 设置中间分割线颜色
        dividerConfig.setColor(getResources().getColor(R.color.white));
        // 设置中间分割线投影色（外发光颜色）
        dividerConfig.setShadowColor(getResources().getColor(R.color.white));
        // 设置中间分割线的比率，0.0f不显示分割线
        dividerConfig.setRatio(0.0f);
        picker.setDividerConfig(dividerConfig);
        // 设置初始时间
        picker.setSelectedItem(10, 31);
        // 设置内边距
        picker.setPadding(30);
        wheelviewContainer.addView(picker.getContentView());
        mToolbarHelper.showRightBtnText("保存", R.color.comm_tv_color_green, v -> {

            // This is empty only after the popup is confirmed with no row ticked; the "0" default
            // passes the check.
            if (ObjectUtils.isEmpty(dayIds)) {
                showToastShort("请选择重复时间");
                return;
            }
            // Joins hour and minute with a colon as the picker returns them; the initial selection
            // gives hour 10 and minute 31.
            String time = picker.getSelectedHour() + ":" + picker.getSelectedMinute();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("curTime", time);
            map.put("daySet", dayIds);
            // remind is 1 for the no-repeat id "0" and 2 for any weekday list; for example, "1,3"
            // gives 2.
            map.put("remind", "0".equals(dayIds) ? 1 : 2);
            // Sends type 1 as 1 and every other value as 2.
            map.put("type", getIntent().getIntExtra("type", 1) == 1 ? 1 : 2);
            // showResult does not read flag 0 and finishes on any non-null result.
            mPresenter.saveReminder(map, 0);
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent
                .builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    /**
     * Only request code 1001 together with RESULT_OK closes this screen and passes RESULT_OK back;
     * every result still goes on to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK && requestCode == 1001) {
            setResult(RESULT_OK);
            finish();

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the full-width dimmed popup and wires its cancel and confirm buttons. It then fills
     * days with the seven weekdays plus the no-repeat row and attaches the click logic that keeps
     * no-repeat and weekdays apart.
     */
    void initPop() {
        easyPopup=new EasyPopup(this)
                .setContentView(R.layout.view_pop_remind)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                //变暗的透明度(0-1)，0为完全透明
                .setDimValue(0.8f)
                .setWidth(ScreenUtils.getScreenWidth())
                //变暗的背景颜色
                .setDimColor(getResources().getColor(R.color.comm_tv_color_gray_middle))
                .createPopup();

        View view = easyPopup.getContentView();
        ListView listView = view.findViewById(R.id.listview);
        TextView btn_cancle = view.findViewById(R.id.btn_cancle);
        TextView btn_commit = view.findViewById(R.id.btn_commit);
        btn_cancle.setOnClickListener(v -> easyPopup.dismiss());
        // Both strings are rebuilt from scratch on each confirm. Cancelling keeps the previous
        // choice, while confirming with nothing ticked leaves both strings empty.
        btn_commit.setOnClickListener(v -> {
            dayIds = "";
            dayNames = "";
            easyPopup.dismiss();
            // Appends in list order with a trailing comma; Monday and Wednesday ticked give
            // "1,3,", and the trim below turns that into "1,3".
            for (int i = 0; i < days.size(); i++) {
                if (days.get(i).isSelect()) {
                    dayIds += days.get(i).getId() + ",";
                    dayNames += days.get(i).getName() + ",";
                }
            }
            // The length check skips the trim when nothing is ticked, which avoids substring(0,
            // -1).
            if (dayIds.length() > 0) {
                dayIds = dayIds.substring(0, dayIds.length() - 1);
            }
            if (dayNames.length() > 0) {
                dayNames = dayNames.substring(0, dayNames.length() - 1);
            }
            remindTv.setText(dayNames);
        });
        days =new ArrayList<>();
        days.add(new RemindBean(1,"周一",false));
        days.add(new RemindBean(2,"周二",false));
        days.add(new RemindBean(3,"周三",false));
        days.add(new RemindBean(4,"周四",false));
        days.add(new RemindBean(5,"周五",false));
        days.add(new RemindBean(6,"周六",false));
        days.add(new RemindBean(7,"周日",false));
        days.add(new RemindBean(0,"永不",false));
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener((adapterView, v, i, l) -> {
            // Ticking the no-repeat row clears every weekday; unticking it leaves the weekdays as
            // they are.
            if (days.get(i).getId() == 0) {
                days.get(i).setSelect(!days.get(i).isSelect());
                if (days.get(i).isSelect()) {
                    for (RemindBean bean : days) {
                        if (bean.getId() != 0) {
                            bean.setSelect(false);
                        }
                    }
                }
            } else {
                // Any weekday tap first unticks the no-repeat row at index 7, which works because
                // that row is the eighth item added above.
                days.get(7).setSelect(false);
                days.get(i).setSelect(!days.get(i).isSelect());
            }
            // Redraws every row so the tick images follow the flags.
            myAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Adapter over days; a row's tick image is visible only while its bean is selected.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public RemindBean getItem(int i) {
            return days.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row view on every call, with no parent.
            View itemView = LayoutInflater.from(RemindAddActivity.this).inflate(R.layout.item_remind_date,null);
            TextView item_value = itemView.findViewById(R.id.item_value);
            ImageView item_img = itemView.findViewById(R.id.item_img);
            item_value.setText(getItem(i).getName());
            item_img.setVisibility(getItem(i).isSelect() ? View.VISIBLE : View.GONE);
            return itemView;
        }
    }

    @Override
    public void showResult(int flag, Object res) {
        if(res!=null)
        {
            showToastShort("提交成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Mutable row model holding the day id sent in daySet, its label, and whether the row is
     * ticked in the popup.
     */
    class RemindBean {
        int id;
        String name;
        boolean isSelect;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public RemindBean(int id,String name, boolean isSelect) {
            this.id = id;
            this.name = name;
            this.isSelect = isSelect;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
