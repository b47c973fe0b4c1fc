/*
 * Holds three KChartFragment pages in a NoScrollViewPager, switched with the today, week and month
 * buttons. Every page gets type 3 and an index from 1 to 3, so pager positions 0, 1 and 2 map to
 * index 1, 2 and 3. The three buttons' selected states work as a single-choice tab bar, with today
 * selected at start to match the pager's first page. The add button is hidden on inflation, and a
 * click on it does nothing.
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

public class KCandyFragment extends BaseFragment {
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
     * Holds the chart pages in pager order. initData clears it first, so running initData again
     * does not add a second set.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_kitchen_chart, null);
        // btn_add is hidden right after inflation. Clicks on it are still bound, and the handler
        // ignores them.
        contentView.findViewById(R.id.btn_add).setVisibility(View.GONE);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        contentView.findViewById(R.id.btn_back).setOnClickListener(view -> {
            // Back finishes the whole hosting activity, not just this fragment.
            getActivity().finish();
        });
        btnToday.setSelected(true);
        layHead.setBackgroundColor(getResources().getColor(R.color.comm_yellow));
        fragments.clear();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putInt("index", 1);
        KChartFragment fragment1 = new KChartFragment();
        fragment1.setArguments(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 3);
        bundle2.putInt("index", 2);
        KChartFragment fragment2 = new KChartFragment();
        fragment2.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 3);
        bundle3.putInt("index", 3);
        KChartFragment fragment3 = new KChartFragment();
        fragment3.setArguments(bundle3);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        // The child fragment manager is used because the chart pages are nested inside this
        // fragment.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @OnClick({R.id.btn_today, R.id.btn_week, R.id.btn_month, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_today:
                // Each branch acts only if its button is not already selected, so tapping the
                // current tab changes nothing. Tapping week while today is selected clears today,
                // selects week and moves to pager position 1, which is the page with index 2.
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
                break;
        }
    }
}
