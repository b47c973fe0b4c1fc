/*
 * Screen for picking diet items: it asks the presenter for the eating types and builds one
 * DietSettingFragment per type under a sliding tab bar. Items chosen elsewhere arrive as
 * EatVodBean events on RxBus and pile up in the static eatVodBeans list, and tv_num shows the
 * count. The bottom bar opens DietAddAlreadyActivity, which reads and edits that same static list.
 * When that screen returns RESULT_OK, this one also finishes with RESULT_OK. onDestroy clears the
 * list and disposes of the subscription.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.EatTypeBean;
import com.lornera.kitchenscale.data.bean.EatVodBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.adapter.ViewPagerAdapter;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.fragment.DietSettingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 添加饮食
 */
public class DietAddActivity extends BaseActivity<ApiPresenter> implements CommonContract.View {

    @BindView(R.id.tl_tablay)
    SlidingTabLayout tl_tablay;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    List<Fragment> fragments = new ArrayList<>();

    TextView tv_num,btnSearch;
    /**
     * Shared with DietAddAlreadyActivity, which lists, removes and commits these items. It is
     * replaced in initData and set to null in onDestroy.
     */
    public static List<EatVodBean> eatVodBeans = new ArrayList<>(); //当前已选择添加的饮食
    RelativeLayout lay_bottom;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_diet_add);
        tv_num=findViewById(R.id.tv_num);
        lay_bottom=findViewById(R.id.lay_bottom);
        btnSearch=findViewById(R.id.btn_search);
        // The count badge stays hidden until the first item arrives.
        tv_num.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // A fresh list for each run of the screen, so items from an earlier visit are not carried
        // over.
        eatVodBeans = new ArrayList<>();
        lay_bottom.setOnClickListener(view -> {
            // Opens the added-items screen only when at least one item is chosen, and passes on
            // this activity's own "curDate" extra. Request code 1001 is matched in
            // onActivityResult.
            if (eatVodBeans != null && eatVodBeans.size() > 0)
                startActivityForResult(new Intent(this, DietAddAlreadyActivity.class).putExtra("curDate",getIntent().getStringExtra("curDate")),1001);
            else
                ToastUtils.showShort("请先添加饮食");
        });
        // The eating types come back later through showResult.
        mPresenter.getEatType();
        findViewById(R.id.toolbar_left_img).setOnClickListener(view -> finish());
        btnSearch.setOnClickListener(view -> startActivity(new Intent(this,DietSearchActivity.class)));
        // Every posted EatVodBean is appended, duplicates included, and the badge shows the new
        // size. For example, a third post shows "3".
        disposable = RxBus.getDefault().toObservable(EatVodBean.class).subscribe(bean -> {
            eatVodBeans.add(bean);
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText(eatVodBeans.size() + "");
        });
    }

    @Override
    public void onResume() {
        // Refreshes the badge on return, because DietAddAlreadyActivity may have removed items
        // from the shared list by swiping.
        if (eatVodBeans != null && eatVodBeans.size() != 0) {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText(eatVodBeans.size() + "");
        } else {
            tv_num.setVisibility(View.GONE);
        }
        super.onResume();
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showResult(int requestCode, Object data) {
        // A null result means no types are available, so the screen shows a toast and closes.
        if (data == null) {
            ToastUtils.showShort("暂无数据");
            finish();
        } else {
            // Assumes the presenter delivers a List of EatTypeBean for getEatType.
            List<EatTypeBean> eatTypes = (List<EatTypeBean>) data;
            fragments.clear();
            // tabs[i] is the title for fragments[i], so both arrays keep the order of eatTypes.
            String[] tabs = new String[eatTypes.size()];
            for (int i = 0; i < eatTypes.size(); i++) {
                DietSettingFragment fragment = new DietSettingFragment();
                Bundle bundle = new Bundle();
                // Each fragment receives its type's id under the "id" argument key.
                bundle.putInt("id", eatTypes.get(i).getId());
                fragment.setArguments(bundle);
                fragments.add(fragment);
                tabs[i] = eatTypes.get(i).getName();
            }
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // A limit equal to the page count keeps every fragment alive. With 4 types, up to 4
            // pages on each side are retained, so no page is ever destroyed.
            viewPager.setOffscreenPageLimit(fragments.size());
            tl_tablay.setViewPager(viewPager, tabs);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only a successful return from the added-items screen (1001) closes this screen and
        // passes RESULT_OK up to its caller.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                setResult(RESULT_OK);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Empties the shared list before dropping it, then stops the RxBus subscription so no more
        // items are appended.
        eatVodBeans.clear();
        eatVodBeans = null;
        if (null != disposable)
            disposable.dispose();
        disposable = null;
        super.onDestroy();
    }
}
