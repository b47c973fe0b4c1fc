/*
 * Hosts three KChartFragment pages for type 1, one for each period index 1 to 3, inside a
 * NoScrollViewPager that three buttons switch between. initData builds the pages, preselects the
 * first button and colours the header green, the same colour the charts use for type 1.
 * onViewClicked keeps one button selected and moves the pager to the page at the same position.
 * The bound view fields must already be set when initData runs.
 */
package com.lornera.kitchenscale.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.view.adapter.ViewPagerAdapter;
import com.lornera.kitchenscale.view.base.BaseFragment;
import com.lornera.kitchenscale.view.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class KOilFragment extends BaseFragment {

    @BindView(R.id.btn_today)
    TextView btnToday;
    @BindView(R.id.btn_week)
    TextView btnWeek;
    @BindView(R.id.btn_month)
    TextView btnMonth;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.lay_head)
    RelativeLayout layHead;

    /**
     * Cleared in initData before the pages are added, so calling it again does not append
     * duplicate pages.
     */
    List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_kitchen_chart, null);

        // The add button is hidden, although its id is still routed to onViewClicked, where it
        // matches no case.
        contentView.findViewById(R.id.btn_add).setVisibility(View.GONE);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Back closes the whole host activity, not just this fragment.
        contentView.findViewById(R.id.btn_back).setOnClickListener(v -> getActivity().finish());

        btnToday.setSelected(true);
        layHead.setBackgroundColor(getResources().getColor(R.color.comm_green));
        fragments.clear();

        // Each page gets "type" 1 and "index" 1, 2 or 3, which KChartFragment reads through
        // getType and getChartType. The page order follows the index order and the button order.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("index", 1);
        KChartFragment fragment1 = new KChartFragment();
        fragment1.setArguments(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        bundle2.putInt("index", 2);
        KChartFragment fragment2 = new KChartFragment();
        fragment2.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 1);
        bundle3.putInt("index", 3);
        KChartFragment fragment3 = new KChartFragment();
        fragment3.setArguments(bundle3);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        // The child fragment manager is used because the pages are nested inside this fragment.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page attached, so switching buttons never
        // recreates a chart.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    /**
     * Clicking the button that is already selected returns at once. Otherwise the three selection
     * states are set so only one stays true, then the pager moves.
     */
    @OnClick({R.id.btn_today, R.id.btn_week, R.id.btn_month, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_today:
                if(btnToday.isSelected()) return;
                btnToday.setSelected(true);
                btnWeek.setSelected(false);
                btnMonth.setSelected(false);
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_week:
                if(btnWeek.isSelected()) return;
                btnToday.setSelected(false);
                btnWeek.setSelected(true);
                btnMonth.setSelected(false);
                viewPager.setCurrentItem(1);
                break;
            case R.id.btn_month:
                if(btnMonth.isSelected()) return;
                btnToday.setSelected(false);
                btnWeek.setSelected(false);
                btnMonth.setSelected(true);
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
