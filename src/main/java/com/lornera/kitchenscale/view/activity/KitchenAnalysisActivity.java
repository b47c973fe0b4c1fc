/*
 * Shows oil, salt and sugar analysis pages in a tabbed pager, one fragment per tab. The status bar
 * is recolored as the selected page changes: green, blue, then yellow. The starting page comes
 * from the intent's "type" extra.
 */
package com.lornera.kitchenscale.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.view.adapter.ViewPagerAdapter;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.fragment.KCandyFragment;
import com.lornera.kitchenscale.view.fragment.KOilFragment;
import com.lornera.kitchenscale.view.fragment.KSaltFragment;
import com.lornera.kitchenscale.view.weight.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class KitchenAnalysisActivity extends BaseActivity {
    @BindView(R.id.tl_tablay)
    SlidingTabLayout tl_tablay;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_kitchen_analysis);
    }

    @Override
    protected void initData() {
        // Clearing first keeps the list at exactly three fragments if initData runs again.
        fragments.clear();
        fragments.add(new KOilFragment());
        fragments.add(new KSaltFragment());
        fragments.add(new KCandyFragment());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // Titles map to pages by index, so their order must match the fragment list.
        String titles[] = {"油","盐","糖"};
        tl_tablay.setViewPager(viewPager, titles);

        // Green matches page 0 before any page change is reported.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.comm_green));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 to 2 leave the current color unchanged.
                switch (position) {
                    case 0:
                        StatusBarCompat.setStatusBarColor(KitchenAnalysisActivity.this, getResources().getColor(R.color.comm_green));
                        break;
                    case 1:
                        StatusBarCompat.setStatusBarColor(KitchenAnalysisActivity.this, getResources().getColor(R.color.comm_blue));
                        break;
                    case 2:
                        StatusBarCompat.setStatusBarColor(KitchenAnalysisActivity.this, getResources().getColor(R.color.comm_yellow));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setEnabled(false);
        // With three pages, a limit of 2 keeps both other pages alive from any position, so
        // switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(2);
        // A missing extra defaults to 1, the salt page. The listener is added before this call, so
        // a start on page 1 or 2 gets that page's status bar color.
        viewPager.setCurrentItem(getIntent().getIntExtra("type",1));
    }

    /**
     * Nothing is injected for this screen.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
