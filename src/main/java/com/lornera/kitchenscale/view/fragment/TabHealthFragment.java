/*
 * Shows the diet and health dashboard for one selected day: a header with calorie progress,
 * salt/oil/sugar cards and calendars, a list of that day's eaten foods, and a footer with the
 * latest blood pressure, blood sugar and BMI. onCreateView builds the views once, then user
 * actions, RxBus events and calendar picks change the shared date field and call getData and
 * getStatisticsData. Those methods send requests to the injected presenter with a flag, and
 * showResult routes each answer by that flag into the views. Some answers start follow-up
 * requests, so the global weight targets arrive before the daily salt/oil/sugar figures are shown.
 */
package com.lornera.kitchenscale.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.githang.statusbar.StatusBarCompat;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.DietMainpageBean;
import com.lornera.kitchenscale.data.bean.EatDataForDayBean;
import com.lornera.kitchenscale.data.bean.EatVodBean;
import com.lornera.kitchenscale.data.bean.HealthRecordBean;
import com.lornera.kitchenscale.data.bean.RxHealthAnalysisAdd;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.data.bean.YYTBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.activity.DietAddActivity;
import com.lornera.kitchenscale.view.activity.DietAnalysisActivity;
import com.lornera.kitchenscale.view.activity.DietSettingActivity;
import com.lornera.kitchenscale.view.activity.HealthAnalysisActivity;
import com.lornera.kitchenscale.view.adapter.ListBaseAdapter;
import com.lornera.kitchenscale.view.adapter.ProgressAdapter;
import com.lornera.kitchenscale.view.adapter.SuperViewHolder;
import com.lornera.kitchenscale.view.base.BaseFragment;
import com.lornera.kitchenscale.view.weight.ZoomOutPageTransformer;
import com.loonggg.weekcalendar.view.WeekCalendar;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the CommonContract view: every presenter call passes a FLAG_ constant, and the
 * presenter's answer returns through showResult carrying that same flag.
 */
public class TabHealthFragment extends BaseFragment<ApiPresenter> implements CommonContract.View {

    protected ListBaseAdapter listAdapter = null;
    protected LRecyclerViewAdapter lRecyclerViewAdapter = null;
    LRecyclerView lRecyclerView;

    /**
     * Request flags echoed back in showResult to pick the branch that handles the answer; each
     * value must stay distinct, together with the two flags declared further down.
     */
    static final int FLAG_GET_EATDATE = 1;
    static final int FLAG_GET_GLOBAL_WEIGHT = 2;
    static final int FLAG_USER_INFO = 7;
    static final int FLAG_DIET_DELETE = 8;
    static final int FLAG_DIET_EDIT = 9;

    /**
     * Selected day formatted with Utility.sdf2, sent as curDate in every per-day request; set to
     * today in onCreateView and replaced by each calendar pick.
     */
    private String date;
    TextView tvMonth;
    TextView tv_calorie;  //今日共吃
    TextView tv_calorie_all;
    TextView tv_kaluli_flag;
    TextView tv_calorie_all_flag;
    TextView tv_remind_cll;  //提示
    TextView btnDietSetting;
    LinearLayout btn_analysis;
    WeekCalendar weekCalendar;
    ProgressBar progressBar;
    MaterialCalendarView headerCalendarView;
    MaterialCalendarView popupCalendarView;
    FrameLayout lay_viewpager;
    /**
     * Rows for the salt/oil/sugar pager; rebuilt on each answer and handed to progressAdapter.
     */
    List<YYTBean> yytBeans;
    ProgressAdapter progressAdapter;
    /**
     * Daily targets from the global weight request; FLAG_GET_EATDATE answers are ignored until
     * this is set.
     */
    EatDataForDayBean globalWeightBean;
    LinearLayout lay_month;
    EasyPopup timePop;
    TextView tv_diet_desc;

    /**
     * Footer views found in getFooterView; getData writes to them, so the footer must exist before
     * any getData call.
     */
    LinearLayout btn_bmi;
    LinearLayout btn_xy;
    LinearLayout btn_xt;
    TextView tv_flag_xt;
    TextView tv_bmi;
    TextView tv_xy;
    TextView tv_xt;
    CardView lay_bmi_abnomal;
    CardView lay_xy_abnomal;
    CardView lay_xt_abnomal;
    TextView tv_bmi_nomal;
    TextView tv_xy_nomal;
    TextView tv_xt_nomal;
    TextView tv_state_bmi;
    TextView tv_state_xy;
    TextView tv_state_xt;

    /**
     * FLAG_EDIT_INFO routes the eat-record list for the day and FLAG_ANALYSIS_INFO the latest
     * health records.
     */
    static final int FLAG_ANALYSIS_INFO = 6;
    static final int FLAG_EDIT_INFO = 5;

    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_tab_health, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
    }
    /**
     * Builds the whole view tree only on the first call; later calls return the cached contentView
     * with its listeners and data intact.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_tab_health, null);
            tvMonth = contentView.findViewById(R.id.tvMonth);
            lay_month = contentView.findViewById(R.id.lay_month);
            // The popup is created before the header, so popupCalendarView exists when the header
            // calendar listener syncs it.
            timePop = initTimePop();
            // The status bar turns black while the month popup is open; the popup's dismiss
            // listener sets it back to transparent.
            lay_month.setOnClickListener(v -> {
                StatusBarCompat.setStatusBarColor(getActivity(),
                        getResources().getColor(R.color.black));
                timePop.showAtLocation(
                        contentView.findViewById(R.id.rootView),
                        Gravity.LEFT,
                        0,
                        -ScreenUtils.getScreenHeight() / 2);
            });
            lRecyclerView = contentView.findViewById(R.id.mLRecyclerView);
            // Wraps the food list adapter so LRecyclerView can hold the header and footer around
            // the rows.
            lRecyclerViewAdapter = new LRecyclerViewAdapter(getListAdapter());
            lRecyclerView.setAdapter(lRecyclerViewAdapter);
            lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            lRecyclerView.setHasFixedSize(true);

            date = Utility.sdf2.format(new Date());

            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so it indexes monthLabel directly, e.g. March gives 2.
            tvMonth.setText(Utility.monthLabel[calendar.get(Calendar.MONTH)]);

            // The list shows a single day with nothing paged, so pull-to-refresh and load-more are
            // off.
            lRecyclerView.setPullRefreshEnabled(false);
            lRecyclerView.setLoadMoreEnabled(false);

            // Header and footer must be added before the subscription and the first getData,
            // because both touch views and progressAdapter created here.
            lRecyclerViewAdapter.addHeaderView(getHeaderView());
            lRecyclerViewAdapter.addFooterView(getFooterView());

            // Events from other screens refresh this page; the subscription is stored in
            // disposable and released in onDestroy.
            disposable = RxBus.getDefault().toObservable(RxHealthAnalysisAdd.class).subscribe(healthInfo -> {
                // Events arriving while the host activity is finishing are dropped; with no
                // activity attached the event is still handled.
                if (getActivity() != null && getActivity().isFinishing()) {
                    return;
                } else {
                    // Flag 4 reloads the global targets and user info, which in turn restart the
                    // statistics request and the calorie progress.
                    if (healthInfo.getFlag() == 4) {
                        mPresenter.getGlobalWeight(FLAG_GET_GLOBAL_WEIGHT);
                        mPresenter.getUser(FLAG_USER_INFO);
                    } else if (healthInfo.getFlag() == 6) {
                        getStatisticsData();
                    } else if (healthInfo.getFlag() != 3 && healthInfo.getFlag() != 5) {
                        startActivity(new Intent(getContext(), HealthAnalysisActivity.class).
                                putExtra("type", healthInfo.getFlag()));
                    }
                    // Every handled event, whatever its flag, also reloads the food list and the
                    // health cards for the selected day.
                    getData();
                }
            });

            // Data is fetched only for a logged-in user; otherwise the placeholders built in the
            // header and footer stay.
            if (Utility.isLogin()) {
                mPresenter.getGlobalWeight(FLAG_GET_GLOBAL_WEIGHT);
                getData();
                mPresenter.getUser(FLAG_USER_INFO);
            }

        }

        return contentView;
    }

    /**
     * Creates the food list adapter and keeps it in listAdapter, so showResult and the row click
     * handler can read and replace its data.
     */
    protected RecyclerView.Adapter getListAdapter() {
        listAdapter = new MyAdapter(getContext());
        return listAdapter;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with an ApiModule that gets this fragment as its view, then
        // runs injection on the fragment.
        DaggerApiComponent.builder().appComponent(appComponent).apiModule(new ApiModule(this)).build().inject(this);
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Routes each presenter answer by flag; a null answer is dropped whatever its flag, so nothing
     * on screen changes.
     */
    @Override
    public void showResult(int flag, Object object) {
        if (object != null){
            switch (flag){
                case FLAG_GET_EATDATE:{
                    // Daily figures can only be shown against targets, so this waits for
                    // globalWeightBean; an earlier answer is discarded.
                    if (object != null && globalWeightBean != null) {
                        EatDataForDayBean dayData = (EatDataForDayBean) object;
                        yytBeans = new ArrayList<>();
                        // Each row pairs a target with the amount eaten: weight2 is salt, weight1
                        // oil and weight3 sugar, and the last argument matches the weight index.
                        yytBeans.add(new YYTBean("盐", (float) globalWeightBean.getWeight2(), (float) dayData.getWeight2(), 2));
                        yytBeans.add(new YYTBean("油", (float) globalWeightBean.getWeight1(), (float) dayData.getWeight1(), 1));
                        yytBeans.add(new YYTBean("糖", (float) globalWeightBean.getWeight3(), (float) dayData.getWeight3(), 3));
                        progressAdapter.setData(yytBeans);
                        addViewPager();
                    }
                    break;
                }
                case FLAG_GET_GLOBAL_WEIGHT:{
                    // Saves the targets first, because later FLAG_GET_EATDATE answers read them.
                    globalWeightBean = (EatDataForDayBean) object;
                    tv_diet_desc.setText(globalWeightBean.getTips());
                    // Targets are also stored as strings in SPUtils under GLOBAL_OIL, GLOBAL_YAN
                    // and GLOBAL_TANG.
                    SPUtils.getInstance().put("GLOBAL_OIL", globalWeightBean.getWeight1() + "");
                    SPUtils.getInstance().put("GLOBAL_YAN", globalWeightBean.getWeight2() + "");
                    SPUtils.getInstance().put("GLOBAL_TANG", globalWeightBean.getWeight3() + "");
                    if (object != null) {
                        // With no device bound there are no measured amounts, so the pager shows
                        // the targets against zero consumption.
                        if (ObjectUtils.isEmpty(Utility.getDeviceId())) {
                            yytBeans = new ArrayList<>();
                            yytBeans.add(new YYTBean("盐", (float) globalWeightBean.getWeight2(), 0, 2));
                            yytBeans.add(new YYTBean("油", (float) globalWeightBean.getWeight1(), 0, 1));
                            yytBeans.add(new YYTBean("糖", (float) globalWeightBean.getWeight3(), 0, 3));
                            progressAdapter.setData(yytBeans);
                            addViewPager();
                        }
                        // Requests the day's measured amounts only after the targets are stored;
                        // getStatisticsData itself returns at once when no device id exists.
                        getStatisticsData();
                    }
                    break;
                }
                case FLAG_DIET_DELETE:{
                    if (object != null) {
                        // A deleted row is not removed locally; the whole day is reloaded from the
                        // server.
                        getData();
                    }
                    break;
                }
                case FLAG_DIET_EDIT:{
                    if (object != null) {
                        showToastShort("修改成功");
                        getData();
                    }
                    break;
                }
                case FLAG_USER_INFO:{
                    if (object != null) {

                        // Stores the user globally, then shows the BMR as the calorie goal and as
                        // a whole-number hint, e.g. 1523.6 shows as 1523 in the hint.
                        UserInfo userInfo = (UserInfo) object;
                        Utility.setUserInfo(userInfo);

                        tv_calorie_all_flag.setText(Utility.subZeroAndDot(userInfo.getBmr() + ""));
                        tv_remind_cll.setText("(建议" + (int) userInfo.getBmr() + "大卡)");

                        // The user answer and the eat-record answer may come in either order;
                        // whichever arrives second finds the other text filled and draws the
                        // progress.
                        if (ObjectUtils.isNotEmpty(tv_calorie.getText().toString().trim())){
                            setProgress();
                        }
                    }
                    break;
                }
                case FLAG_EDIT_INFO:{
                    if (object != null) {
                        // Sums calories over the day's records, e.g. 120.5 and 300 give 420.5; an
                        // empty list gives 0 and clears the list.
                        List<DietMainpageBean> beans = (List<DietMainpageBean>) object;
                        double totalCalorie = 0;
                        for (DietMainpageBean bean : beans) {
                            totalCalorie = totalCalorie + bean.getCalorie();
                        }
                        tv_calorie.setText(Utility.subZeroAndDot(totalCalorie + ""));
                        listAdapter.setDataList(beans);

                        // Mirrors the check in the user branch, so progress is drawn once both the
                        // eaten total and the goal are on screen.
                        if (ObjectUtils.isNotEmpty(tv_calorie_all_flag.getText().toString().trim())){
                            setProgress();
                        }
                    }
                    break;
                }
                case FLAG_ANALYSIS_INFO:{
                    if (object != null) {
                        // Each record fills one footer card by its type: 1 blood pressure, 2 blood
                        // sugar, 3 BMI; other types are ignored.
                        List<HealthRecordBean> records = (List<HealthRecordBean>) object;
                        for (int i = 0; i < records.size(); i++) {
                            HealthRecordBean bean = records.get(i);
                            // Each branch first shows the abnormal card, then swaps to the normal
                            // card when the value lies in range; Double.parseDouble throws on a
                            // null or non-numeric value.
                            switch (bean.getType()) {

                                case 1: { // 血压
                                    tv_xy.setText(bean.getVal() + " mmHg");
                                    lay_xy_abnomal.setVisibility(View.VISIBLE);
                                    tv_xy_nomal.setVisibility(View.GONE);
                                    // High when val1 exceeds 140, otherwise low when val2 is under
                                    // 60, e.g. val1 150 is high while val1 120 with val2 55 is
                                    // low.
                                    if (Double.parseDouble(bean.getVal1()) > 140) {
                                        tv_state_xy.setText("偏高");

                                    } else if (Double.parseDouble(bean.getVal2()) < 60) {
                                        tv_state_xy.setText("偏低");
                                    } else {
                                        lay_xy_abnomal.setVisibility(View.GONE);
                                        tv_xy_nomal.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                }
                                case 2: { // 血糖
                                    tv_xt.setText(bean.getVal() + " mmol/L");
                                    lay_xt_abnomal.setVisibility(View.VISIBLE);
                                    tv_xt_nomal.setVisibility(View.GONE);
                                    // A filled val1 uses the fasting range 3.9 to 6.2, e.g. 7.0 is
                                    // high; otherwise val2 is checked against 7.1 and 11.1.
                                    if (ObjectUtils.isNotEmpty(bean.getVal1())) {// 空腹
                                        if (Double.parseDouble(bean.getVal1()) < 3.9) {
                                            tv_state_xt.setText("偏低");
                                        } else if (Double.parseDouble(bean.getVal1()) > 6.2) {
                                            tv_state_xt.setText("偏高");
                                        } else {
                                            lay_xt_abnomal.setVisibility(View.GONE);
                                            tv_xt_nomal.setVisibility(View.VISIBLE);
                                        }
                                        tv_flag_xt.setText("(空腹)");
                                    } else if (ObjectUtils.isNotEmpty(bean.getVal2())) {
                                        if (Double.parseDouble(bean.getVal2()) < 7.1) {
                                            tv_state_xt.setText("偏低");
                                        } else if (Double.parseDouble(bean.getVal2()) > 11.1) {
                                            tv_state_xt.setText("偏高");
                                        } else {
                                            lay_xt_abnomal.setVisibility(View.GONE);
                                            tv_xt_nomal.setVisibility(View.VISIBLE);
                                        }
                                        tv_flag_xt.setText("(餐后)");
                                    }

                                    break;
                                }
                                case 3: { // bmi
                                    // BMI above 23.9 is high and below 18.5 low, e.g. 25 is high
                                    // while 22 shows the normal card.
                                    tv_bmi.setText(Utility.subZeroAndDot(bean.getVal()));
                                    lay_bmi_abnomal.setVisibility(View.VISIBLE);
                                    tv_bmi_nomal.setVisibility(View.GONE);
                                    if (Double.parseDouble(bean.getVal()) > 23.9) {

                                        tv_state_bmi.setText("偏高");
                                    } else if (Double.parseDouble(bean.getVal()) < 18.5) {
                                        tv_state_bmi.setText("偏低");
                                    } else {
                                        lay_bmi_abnomal.setVisibility(View.GONE);
                                        tv_bmi_nomal.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    break;
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Computes calories left from the two header texts, so both must hold plain numbers;
     * Double.parseDouble throws on anything else.
     */
    void setProgress(){
        // "--" is the placeholder getData and the layout use for missing values, and a placeholder
        // in either text skips the update.
        if (!"--".equals(tv_calorie.getText().toString().trim()) && !"--".equals(tv_calorie_all_flag.getText().toString().trim())){
            double totalCalorie = Double.parseDouble(tv_calorie.getText().toString().trim());
            double globalCalorie = Double.parseDouble(tv_calorie_all_flag.getText().toString().trim());
            // Goal minus eaten: goal 1500 and eaten 1200 give 300 left to eat, while eaten 1800
            // gives -300, shown as 300 over.
            double difference = globalCalorie - totalCalorie ;

            if ( difference < 0 ) {
                tv_kaluli_flag.setText("已超标");
                difference = Math.abs(difference);
            } else {
                tv_kaluli_flag.setText("还能吃");
            }
            tv_calorie_all.setText(Utility.subZeroAndDot(difference + ""));

            // ProgressBar takes ints, so fractions are cut off, e.g. 1500.7 becomes 1500; eating
            // past the goal leaves the bar full.
            progressBar.setMax((int) globalCalorie);
            progressBar.setProgress((int)totalCalorie);
        }
    }

    /**
     * Measured salt/oil/sugar exist only for a bound device, so without a device id no request is
     * sent and the pager keeps its current rows.
     */
    void getStatisticsData() {
        if (ObjectUtils.isEmpty(Utility.getDeviceId())) {
            return;
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("deviceId", Utility.getDeviceId());
        params.put("curDate", date);
        mPresenter.getEatDataForDay(FLAG_GET_EATDATE, params);
    }
    /**
     * ViewPager
     */
    void addViewPager() {
        // Called from getHeaderView after progressAdapter is created; later calls rebuild the
        // pager with the newest rows.
        if (progressAdapter == null) {
            return;
        }
        // Clears the old pager first so each call leaves exactly one pager in the container.
        lay_viewpager.removeAllViews();
        View pagerView = LayoutInflater.from(getContext()).inflate(R.layout.view_viewpager, null);
        UltraViewPager ultraViewPager = pagerView.findViewById(R.id.hicvp);
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewPager.setAdapter(progressAdapter);
        // Each page is set to 0.34 of the pager width, so about three cards fit at once.
        ultraViewPager.setMultiScreen(0.34f);
        ultraViewPager.setItemRatio(1.0d);
        ultraViewPager.setAutoMeasureHeight(true);
        ultraViewPager.setPageTransformer(false, new ZoomOutPageTransformer());
        // Infinite looping with item 1 selected places the second row in focus at start.
        ultraViewPager.setInfiniteLoop(true);
        ultraViewPager.setCurrentItem(1);
        lay_viewpager.addView(ultraViewPager);
    }

    /**
     * Inflates the header and keeps its views in fields, then wires both calendars and the two
     * header buttons.
     */
    View getHeaderView() {

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_header_mainpage, lRecyclerView, false);
        btnDietSetting = headerView.findViewById(R.id.btn_diet_setting);
        weekCalendar = headerView.findViewById(R.id.week_calendar);
        progressBar = headerView.findViewById(R.id.progressBar);
        lay_viewpager = headerView.findViewById(R.id.lay_viewpager);
        headerCalendarView = headerView.findViewById(R.id.calendar_view);
        tv_kaluli_flag = headerView.findViewById(R.id.tv_kaluli_flag);
        tv_diet_desc = headerView.findViewById(R.id.tv_diet_desc);

        headerCalendarView.setTopbarVisible(false);
        Calendar calendar = Calendar.getInstance();
        headerCalendarView.setSelectedDate(calendar.getTime());

        tv_calorie = headerView.findViewById(R.id.tv_calorie);
        tv_calorie_all = headerView.findViewById(R.id.tv_calorie_all);
        tv_calorie_all_flag = headerView.findViewById(R.id.tv_calorie_all_flag);
        tv_remind_cll = headerView.findViewById(R.id.tv_remind_cll);

        // Updates date before the login check, so a later login still uses the picked day; a
        // logged-out user fetches nothing.
        weekCalendar.setOnDateClickListener(curDate -> {
            date = curDate;
            if (!Utility.checkLogin(getContext())) {
                return;
            }
            getData();
            getStatisticsData();
        });
        weekCalendar.setOnCurrentMonthDateListener((year, month) -> {
            // The week calendar gives the month as a one-based string, so "3" maps to
            // monthLabel[2].
            tvMonth.setText(Utility.monthLabel[Integer.parseInt(month) - 1]);
        });

        // Keeps the popup calendar on the same day as the header calendar, then reloads both data
        // sets for the new date.
        headerCalendarView.setOnDateChangedListener((widget, date, selected) -> {
            if (popupCalendarView != null) {
                popupCalendarView.setCurrentDate(date.getDate());
                popupCalendarView.setSelectedDate(date.getDate());
            }
            // The lambda parameter named date hides the field, so this.date is needed to store the
            // picked day.
            this.date = Utility.sdf2.format(date.getDate());
            if (!Utility.checkLogin(getContext())) {
                return;
            }
            getData();
            getStatisticsData();
            Logger.I("wshy", Utility.sdf2.format(date.getDate()));
        });

        // The month value is used directly as a monthLabel index, the same way as in the popup
        // listener.
        headerCalendarView.setOnMonthChangedListener((widget, date) -> {
            tvMonth.setText(Utility.monthLabel[date.getMonth()]);
        });

        // Placeholder rows with zero target and zero use keep the pager filled until the first
        // answers arrive.
        progressAdapter = new ProgressAdapter(getContext());
        yytBeans = new ArrayList<>();
        yytBeans.add(new YYTBean("盐", 0, 0, 2));
        yytBeans.add(new YYTBean("油", 0, 0, 1));
        yytBeans.add(new YYTBean("糖", 0, 0, 3));
        progressAdapter.setData(yytBeans);
        addViewPager();

        btn_analysis = headerView.findViewById(R.id.btn_analysis);
        btnDietSetting.setOnClickListener((v) -> {
            if (!Utility.checkLogin(getContext())) {
                return;
            }
            // Diet settings also need a bound device; Utility.checkDeviceId decides whether the
            // screen opens.
            if (Utility.checkDeviceId(getContext()))
                startActivity(new Intent(getContext(), DietSettingActivity.class));
        });
        btn_analysis.setOnClickListener((v) -> {
            if (!Utility.checkLogin(getContext())) {
                return;
            }
            // The analysis screen receives the selected day, not today.
            startActivity(new Intent(getContext(), DietAnalysisActivity.class).putExtra("date", date));
        });
        return headerView;
    }

    /**
     * Inflates the footer, keeps the health card views for getData and showResult, and wires the
     * buttons that open detail screens.
     */
    View getFooterView() {
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_footer_mainpage, lRecyclerView, false);
        LinearLayout btn_add = footerView.findViewById(R.id.btn_add_food);
        btn_bmi = footerView.findViewById(R.id.btn_bmi);
        btn_xy = footerView.findViewById(R.id.btn_xy);
        btn_xt = footerView.findViewById(R.id.btn_xt);
        tv_flag_xt = footerView.findViewById(R.id.tv_flag_xt);
        tv_bmi = footerView.findViewById(R.id.tv_bmi);
        tv_xy = footerView.findViewById(R.id.tv_xy);
        tv_xt = footerView.findViewById(R.id.tv_xt);
        lay_bmi_abnomal = footerView.findViewById(R.id.lay_bmi_abnomal);
        lay_xy_abnomal = footerView.findViewById(R.id.lay_xy_abnomal);
        lay_xt_abnomal = footerView.findViewById(R.id.lay_xt_abnomal);
        tv_bmi_nomal = footerView.findViewById(R.id.tv_bmi_nomal);
        tv_xy_nomal = footerView.findViewById(R.id.tv_xy_nomal);
        tv_xt_nomal = footerView.findViewById(R.id.tv_xt_nomal);
        tv_state_bmi = footerView.findViewById(R.id.tv_state_bmi);
        tv_state_xy = footerView.findViewById(R.id.tv_state_xy);
        tv_state_xt = footerView.findViewById(R.id.tv_state_xt);
        // The type extra chooses the analysis screen: 0 for BMI, 1 for blood pressure, 2 for blood
        // sugar.
        btn_bmi.setOnClickListener((v) -> {
            if (!Utility.checkLogin(getContext())) {
                return;
            }
            startActivity(new Intent(getContext(), HealthAnalysisActivity.class).putExtra("type", 0));
        });
        btn_xy.setOnClickListener((v) -> {
            if (!Utility.checkLogin(getContext())) {
                return;
            }
            startActivity(new Intent(getContext(), HealthAnalysisActivity.class).putExtra("type", 1));
        });
        btn_xt.setOnClickListener((v) -> {
            if (!Utility.checkLogin(getContext())) {
                return;
            }
            startActivity(new Intent(getContext(), HealthAnalysisActivity.class).putExtra("type", 2));
        });
        btn_add.setOnClickListener((v) -> {
            if (!Utility.checkLogin(getContext())) {
                return;
            }
            // Opens the add screen for the selected day with request code 1001; onActivityResult
            // here only calls super.
            startActivityForResult(new Intent(getContext(), DietAddActivity.class).putExtra("curDate", date), 1001);
        });
        return footerView;
    }

    /**
     * Disposes the RxBus subscription so events stop reaching this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {

        if (disposable != null) {
            disposable.dispose();
        }
        // Nulled so a second onDestroy path does not dispose again.
        disposable = null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1001 from the add screen is not handled here beyond the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resets the footer cards, then requests the latest health records and the day's food records
     * for date.
     */
    void getData() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("curDate", date);
        // Each card returns to "--" with both state cards hidden, so a type missing from the new
        // answer does not show the previous day's value.
        tv_xy.setText("--");
        lay_xy_abnomal.setVisibility(View.GONE);
        tv_xy_nomal.setVisibility(View.GONE);
        tv_xt.setText("--");
        lay_xt_abnomal.setVisibility(View.GONE);
        tv_xt_nomal.setVisibility(View.GONE);
        tv_bmi.setText("--");
        lay_bmi_abnomal.setVisibility(View.GONE);
        tv_bmi_nomal.setVisibility(View.GONE);
        tv_flag_xt.setText("");
        // The answers come back through showResult as FLAG_ANALYSIS_INFO and FLAG_EDIT_INFO.
        mPresenter.getLastHealthRecord(params, FLAG_ANALYSIS_INFO);
        mPresenter.getEatRecords(params, FLAG_EDIT_INFO);
    }

    /**
     * Callback that hands back one EatVodBean.
     */
    public interface DietListener {
        void getVal(EatVodBean eatVodBean);
    }

    /**
     * Builds the month popup with a full-width calendar and a today button; both pick a date, sync
     * the header calendar, reload data and close.
     */
    EasyPopup initTimePop() {

        EasyPopup timePop = new EasyPopup(getContext())
                .setContentView(R.layout.view_pop_time)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.8f)
                .setWidth(ScreenUtils.getScreenWidth())
                .setDimColor(getResources().getColor(R.color.black))
                .createPopup();

        View popView = timePop.getContentView();

        // Restores the transparent status bar that the lay_month click turned black.
        timePop.setOnDismissListener(() -> {
            StatusBarCompat.setStatusBarColor(getActivity(),
                    getResources().getColor(android.R.color.transparent));
        });

        popupCalendarView = popView.findViewById(R.id.calendarView);
        TextView btnToday = popView.findViewById(R.id.btn_today);

        Calendar calendar = Calendar.getInstance();
        popupCalendarView.setSelectedDate(calendar.getTime());
        // headerCalendarView is null until getHeaderView runs, hence the check before syncing it.
        popupCalendarView.setOnDateChangedListener((widget, date, selected) -> {
            Logger.I("wshy", Utility.sdf2.format(date.getDate()));
            if (headerCalendarView != null) {
                headerCalendarView.setCurrentDate(date);
                headerCalendarView.setSelectedDate(date);
            }
            tvMonth.setText(Utility.monthLabel[date.getMonth()]);
            // this.date is needed because the lambda parameter date hides the field.
            this.date = Utility.sdf2.format(date.getDate());
            // When the user is not logged in, the method returns before dismiss, so the popup
            // stays open.
            if (!Utility.checkLogin(getContext())) {
                return;
            }
            getData();
            getStatisticsData();
            timePop.dismiss();
        });

        // Jumps both calendars and date to today, then reloads like a normal pick.
        btnToday.setOnClickListener(v -> {
            if (headerCalendarView != null) {
                headerCalendarView.setCurrentDate(new Date());
                headerCalendarView.setSelectedDate(new Date());
            }
            popupCalendarView.setCurrentDate(new Date());
            popupCalendarView.setSelectedDate(new Date());
            date = Utility.sdf2.format(new Date());
            if (!Utility.checkLogin(getContext())) {
                return;
            }
            getData();
            getStatisticsData();
            timePop.dismiss();
        });

        return timePop;
    }

    /**
     * List adapter for the day's food records; each row shows weight, calories and name, and
     * offers swipe delete and edit.
     */
    class MyAdapter extends ListBaseAdapter<DietMainpageBean> {

        public MyAdapter(Context context) {
            super(context);
        }

        /**
         * Row views shared by all rows and rebound on every onBindItemHolder call; they only hold
         * the row being bound.
         */
        TextView item_quantity;
        TextView item_name;
        TextView item_weight;
        Button itemDelete;
        LinearLayout itemLay;

        /**
         * One listener serves every row; the Tag set on the clicked view tells it which row and
         * holder.
         */
        View.OnClickListener clickListener = (view) -> {
            Tag tag = (Tag) view.getTag();
            int position = tag.getPosition();
            if (!Utility.checkLogin(TabHealthFragment.this.getContext())) {
                return;
            }
            // The position from bind time indexes the adapter's current list, so it relies on the
            // list being unchanged since that bind.
            List<DietMainpageBean> beans = listAdapter.getDataList();
            switch (view.getId()) {
                case R.id.item_delete: {
                    // Closes the swipe menu before the request; the row vanishes only when the
                    // FLAG_DIET_DELETE answer triggers getData.
                    SwipeMenuLayout swipeLayout = tag.getHolder().getView(R.id.item_swipe);
                    swipeLayout.quickClose();
                    LinkedHashMap<String, Object> param = new LinkedHashMap<>();
                    param.put("gerId", beans.get(position).getId());
                    mPresenter.removeEatRecord(param, FLAG_DIET_DELETE);
                    break;
                }
                case R.id.item_lay: {
                    // Copies the record into an EatVodBean for the edit popup; the shown value
                    // joins weight and calories as "<weight>g / <calorie>大卡".
                    EatVodBean bean = new EatVodBean();
                    bean.setId(beans.get(position).getId());
                    bean.setName(beans.get(position).getName());
                    bean.setWeight(beans.get(position).getWeight());
                    bean.setF(beans.get(position).getF());
                    bean.setShowValue(Utility.subZeroAndDot(beans.get(position).getWeight() + "") +
                            "g / " + Utility.subZeroAndDot(beans.get(position).getCalorie() + "") + "大卡");
                    Utility.showHealthAddPopCallback(bean, TabHealthFragment.this.getContext(),
                            TabHealthFragment.this.contentView, eatVodBean -> {
                        Logger.I("wshy1", eatVodBean.toString());
                        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
                        param.put("gerId", eatVodBean.getId());
                        // The edit sends curDate as the current time through Utility.sdf3, not the
                        // selected date, inside a one-item content list.
                        param.put("curDate", Utility.sdf3.format(new Date()));
                        param.put("weight", eatVodBean.getWeight());
                        // The edited calorie comes back as a string and is parsed here; a
                        // non-numeric value throws NumberFormatException.
                        param.put("calorie", Double.parseDouble(eatVodBean.getCalorie()));
                        List<Map<String, Object>> jsonElements = new ArrayList<>();
                        jsonElements.add(param);
                        params.put("content", jsonElements);
                        mPresenter.editEatRecord(params, FLAG_DIET_EDIT);
                    });
                    break;
                }
            }
        };

        @Override
        public int getLayoutId() {
            return R.layout.item_diet_mainpage;
        }

        /**
         * A new Tag is set on each bind, so a recycled row always carries its current position and
         * holder to the click listener.
         */
        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            ImageView flagNext = holder.getView(R.id.flag_next);
            item_quantity = holder.getView(R.id.item_quantity);
            item_name = holder.getView(R.id.item_name);
            item_weight = holder.getView(R.id.item_weight);
            itemDelete = holder.getView(R.id.item_delete);
            itemLay = holder.getView(R.id.item_lay);

            item_weight.setText(Utility.subZeroAndDot(mDataList.get(position).getWeight() + "") + "g");
            item_quantity.setText(Utility.subZeroAndDot(mDataList.get(position).getCalorie() + ""));
            item_name.setText(mDataList.get(position).getName());

            flagNext.setVisibility(View.VISIBLE);
            itemDelete.setTag(new Tag(holder, position));
            itemLay.setTag(new Tag(holder, position));

            itemDelete.setOnClickListener(clickListener);
            itemLay.setOnClickListener(clickListener);
        }

        /**
         * Pairs a row's holder with its position; the holder lets the delete action find and close
         * that row's swipe layout.
         */
        class Tag {
            SuperViewHolder holder;
            int position;

            public Tag(SuperViewHolder holder, int position) {
                this.holder = holder;
                this.position = position;
            }

            public SuperViewHolder getHolder() {
                return holder;
            }

            public void setHolder(SuperViewHolder holder) {
                this.holder = holder;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}
