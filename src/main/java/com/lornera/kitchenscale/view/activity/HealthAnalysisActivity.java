/*
 * Hosts three health chart pages, BMI, blood pressure and blood sugar, in a tabbed pager. initData
 * builds the fragments, uses the intent's type as both their argument and the start page, and
 * recolours the status bar on each page change. A page change also posts a matching RxBus string.
 * Any RxHealthAnalysisAdd event closes the screen, and that subscription is disposed in onDestroy.
 */
package com.lornera.kitchenscale.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.data.bean.RxHealthAnalysisAdd;
import com.lornera.kitchenscale.view.adapter.ViewPagerAdapter;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.fragment.AanlysisHealthXTFragment;
import com.lornera.kitchenscale.view.fragment.AanlysisHealthXYFragment;
import com.lornera.kitchenscale.view.fragment.AnalysisHealthBMIFragment;
import com.lornera.kitchenscale.view.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class HealthAnalysisActivity extends BaseActivity {
    @BindView(R.id.tl_tablay)
    SlidingTabLayout tl_tablay;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Posted on RxBus as the event itself when the matching page is selected.
     */
    public static final String RXBUS_ANALYSIS_BMI = "RXBUS_ANALYSIS_BMI";
    public static final String RXBUS_ANALYSIS_XY = "RXBUS_ANALYSIS_XY";
    public static final String RXBUS_ANALYSIS_XT = "RXBUS_ANALYSIS_XT";
    @Override
    protected void initView() {
        setContentView(R.layout.activity_kitchen_analysis);
    }

    @Override
    protected void initData() {
        fragments.clear();
        Bundle bundle = new Bundle();
        // One bundle with type, default 0, is shared by the blood pressure and blood sugar
        // fragments; the BMI fragment gets no arguments.
        bundle.putInt("type", getType());
        AnalysisHealthBMIFragment bmiFragment = new AnalysisHealthBMIFragment();
        AanlysisHealthXYFragment xyFragment = new AanlysisHealthXYFragment();
        xyFragment.setArguments(bundle);
        AanlysisHealthXTFragment xtFragment = new AanlysisHealthXTFragment();
        xtFragment.setArguments(bundle);
        fragments.add(bmiFragment);
        fragments.add(xyFragment);
        fragments.add(xtFragment);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Titles must follow the fragment order above.
        String[] title = new String[]{"BMI", "血压", "血糖"};
        tl_tablay.setViewPager(viewPager, title);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.comm_blue));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        StatusBarCompat.setStatusBarColor(HealthAnalysisActivity.this, getResources().getColor(R.color.comm_blue));
                        RxBus.getDefault().post(RXBUS_ANALYSIS_BMI);
                        break;
                    case 1:
                        RxBus.getDefault().post(RXBUS_ANALYSIS_XY);
                        StatusBarCompat.setStatusBarColor(HealthAnalysisActivity.this, getResources().getColor(R.color.comm_green));
                        break;
                    case 2:
                        RxBus.getDefault().post(RXBUS_ANALYSIS_XT);
                        StatusBarCompat.setStatusBarColor(HealthAnalysisActivity.this, getResources().getColor(R.color.comm_yellow));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the listener is added, so a type of 1 or 2 fires onPageSelected with its
        // colour and post. Type 0 keeps the blue set above without a post, and out-of-range values
        // are clamped by the pager.
        viewPager.setCurrentItem(getType());
        // A limit of 2 keeps all three pages alive around any selected page.
        viewPager.setOffscreenPageLimit(2);
        disposable = RxBus.getDefault().toObservable(RxHealthAnalysisAdd.class).subscribe(bean -> finish());
    }

    /**
     * Read from the intent on every call, defaulting to 0, the BMI page.
     */
    int getType() {
        return getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
        super.onDestroy();
    }
}
