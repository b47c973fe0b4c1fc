/*
 * Hosts a three-page BMI screen: a list page followed by two chart pages, switched by the today,
 * week and month buttons. initData builds the pages, attaches them through the child fragment
 * manager and selects the today button to match the first page. onViewClicked keeps exactly one
 * date button selected and moves the pager to the matching index, or opens
 * HealthAnalysisAddActivity. The presenter is injected in setupActivityComponent, and the
 * CommonContract.View callbacks do nothing here.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.activity.HealthAnalysisAddActivity;
import com.lornera.kitchenscale.view.adapter.ViewPagerAdapter;
import com.lornera.kitchenscale.view.base.BaseFragment;
import com.lornera.kitchenscale.view.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AnalysisHealthBMIFragment extends BaseFragment<ApiPresenter> implements
        CommonContract.View {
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

    /**
     * Page order is fixed: index 0 is the list page, 1 the chart with chartType 1, and 2 the chart
     * with chartType 2. The setCurrentItem indexes in onViewClicked depend on this order.
     */
    List<Fragment> fragments=new ArrayList<>();

    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_analysis_health, null);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The back button finishes the whole host activity, not just this fragment.
        contentView.findViewById(R.id.btn_back).setOnClickListener(v -> getActivity().finish());

        btnToday.setSelected(true);
        // Clearing first keeps the list at exactly three pages if initData runs again on the same
        // fragment instance.
        fragments.clear();
        fragments.add(new AnalysisHealthBMIListFragment());

        // Both chart pages are the same fragment class, and only the "chartType" argument tells
        // them apart: 1 here and 2 below.
        Fragment chartWeekFragment=new AnalysisHealthBMIChartFragment();
        Bundle bundle1=new Bundle();
        bundle1.putInt("chartType",1);
        chartWeekFragment.setArguments(bundle1);

        Fragment chartMonthFragment=new AnalysisHealthBMIChartFragment();
        Bundle bundle2=new Bundle();
        bundle2.putInt("chartType",2);
        chartMonthFragment.setArguments(bundle2);

        fragments.add(chartWeekFragment);
        fragments.add(chartMonthFragment);

        // The child fragment manager is used because the pages live inside this fragment.
        ViewPagerAdapter viewPagerAdapter=new ViewPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:

                        break;
                    case 1:

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With three pages, any limit of two or more keeps every page alive, so switching between
        // today, week and month does not rebuild a page.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void setupActivityComponent(AppComponent component) {
        // inject(this) is what fills mPresenter, which the pages' sibling code reaches through
        // BaseFragment. ApiModule is built around this fragment.
        DaggerApiComponent.builder()
                .appComponent(component)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(int actionType, Object obj) {

    }

    /**
     * Each date button clears the other two and selects itself. Tapping the button that is already
     * selected does nothing, not even a page change.
     */
    @OnClick({R.id.btn_today, R.id.btn_week, R.id.btn_month, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_today:
                if(!btnToday.isSelected()){
                    btnToday.setSelected(true);
                    btnWeek.setSelected(false);
                    btnMonth.setSelected(false);

                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.btn_week:
                if(!btnWeek.isSelected()){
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
                // Opens the add screen with the extra "type" set to 0, and no result is awaited.
                startActivity(new Intent(getContext(), HealthAnalysisAddActivity.class).putExtra("type",0));
                break;
        }
    }
}
