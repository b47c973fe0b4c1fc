/*
 * Runs a three-page analysis screen for health data of type 1: a record list, a weekly chart and a
 * monthly chart, chosen by the today, week and month buttons. ButterKnife fills the view fields
 * and delivers clicks to onViewClicked. initData needs those bound fields; it builds the pages,
 * tints the header green and starts with today selected. The three period buttons share one
 * selection state kept in step with the pager's current page. The add button opens an entry screen
 * and passes type 1.
 */
package com.lornera.kitchenscale.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.view.activity.HealthAnalysisAddActivity;
import com.lornera.kitchenscale.view.adapter.ViewPagerAdapter;
import com.lornera.kitchenscale.view.base.BaseFragment;
import com.lornera.kitchenscale.view.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AanlysisHealthXYFragment extends BaseFragment {
    @BindView(R.id.btn_today)
    TextView btnToday;
    @BindView(R.id.btn_week)
    TextView btnWeek;
    @BindView(R.id.btn_month)
    TextView btnMonth;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.lay_head)
    RelativeLayout layHead;
    /**
     * Pages in index order: 0 is the list, 1 the weekly chart, 2 the monthly chart. The button
     * handler moves the pager by these indexes.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_analysis_health, null);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // btn_back is not among the bound fields, so it is found directly. A tap finishes the host
        // activity.
        contentView.findViewById(R.id.btn_back).setOnClickListener(v -> getActivity().finish());
        // The pager opens on page 0, so today is selected to match. onViewClicked checks this flag
        // before switching.
        btnToday.setSelected(true);
        layHead.setBackgroundColor(getResources().getColor(R.color.comm_green));
        // Emptied first so that repeated initData calls leave three pages, not six or more.
        fragments.clear();
        // This bundle is shared by the list page and the weekly chart, both with chartType 1.
        // bundleOne gives the monthly chart chartType 2.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("chartType", 1);
        AnalysisHealthListFragment listFragment = new AnalysisHealthListFragment();
        listFragment.setArguments(bundle);
        AnalysisHealthChartFragment chartWeekFragment = new AnalysisHealthChartFragment();
        chartWeekFragment.setArguments(bundle);
        Bundle bundleOne = new Bundle();
        bundleOne.putInt("type", 1);
        bundleOne.putInt("chartType", 2);
        AnalysisHealthChartFragment chartMonthFragment = new AnalysisHealthChartFragment();
        chartMonthFragment.setArguments(bundleOne);
        fragments.add(listFragment);
        fragments.add(chartWeekFragment);
        fragments.add(chartMonthFragment);
        // With the child fragment manager, the pages are held as children of this fragment.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Each period button works only when not already selected. It deselects the other two, selects
     * itself and shows its page: today 0, week 1, month 2. For example, month tapped while week is
     * selected shows page 2; a second tap on month changes nothing.
     */
    @OnClick({R.id.btn_today, R.id.btn_week, R.id.btn_month, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_today:
                if (!btnToday.isSelected()) {
                    btnToday.setSelected(true);
                    btnWeek.setSelected(false);
                    btnMonth.setSelected(false);
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.btn_week:
                if (!btnWeek.isSelected()) {
                    btnToday.setSelected(false);
                    btnWeek.setSelected(true);
                    btnMonth.setSelected(false);
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.btn_month:
                if (!btnMonth.isSelected()) {
                    btnToday.setSelected(false);
                    btnWeek.setSelected(false);
                    btnMonth.setSelected(true);
                    viewPager.setCurrentItem(2);
                }
                break;
            case R.id.btn_add:
                // The extra type 1 matches the data type this screen's pages request.
                startActivity(new Intent(getContext(), HealthAnalysisAddActivity.class).putExtra("type", 1));
                break;
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onDestroy() {
        // The base class's disposable is disposed before parent teardown and then nulled, so a
        // repeated call skips it.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
        super.onDestroy();
    }
}
