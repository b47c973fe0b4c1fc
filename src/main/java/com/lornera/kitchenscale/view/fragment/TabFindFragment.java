/*
 * Builds the Discover tab. On first view creation it requests blog categories; when they arrive in
 * showResult, it creates one FindChildFragment per category, passes each one its category id, and
 * shows them in a ViewPager with the category names as tab titles. On each onResume with a
 * logged-in user, it asks for one favourite blog and shows img_collect only if that reply holds an
 * entry. The search button opens its screen directly, and the collection button opens its screen
 * only after the login check passes.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.BlogCatesBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.activity.CollectionActivity;
import com.lornera.kitchenscale.view.activity.FindSearchActivity;
import com.lornera.kitchenscale.view.adapter.ViewPagerAdapter;
import com.lornera.kitchenscale.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 首页的“发现”页面
 */
public class TabFindFragment extends BaseFragment<ApiPresenter> implements CommonContract.View {
    /**
     * Request tags: showResult treats 1 as categories and any other tag as the favourites check.
     */
    private static final int FLAG_BOLGCATES = 1;
    private static final int FLAG_COLLECTION = 2;
    SlidingTabLayout tl_tablay;
    ViewPager viewPager;
    TextView btn_search;
    ImageView img_collect;

    @Override
    protected void initData() {
        // beans stays null until a category reply is stored, so this requests again only when none
        // has arrived yet.
        if (beans == null)
            mPresenter.getBlogCates(FLAG_BOLGCATES);
    }

    @Override
    public void onResume() {
        if (Utility.isLogin()) {
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("curPage", 1);
            // One item is enough to tell whether any favourite exists.
            params.put("pageSize", 1);
            mPresenter.getFavBlogs(params, FLAG_COLLECTION);
        }
        super.onResume();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent.builder().appComponent(appComponent).apiModule(new ApiModule(this)).build().inject(this);
    }

    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {

    }

    @Override
    protected void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // contentView is built once per instance and returned again on later calls, so the
        // listeners and the category request are set up only the first time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_find, null);

            tl_tablay = contentView.findViewById(R.id.tl_tablay);
            viewPager = contentView.findViewById(R.id.viewpager);
            btn_search = contentView.findViewById(R.id.btn_search);
            contentView.findViewById(R.id.btn_collection).setOnClickListener(view -> {
                // Returns without opening anything when checkLogin reports the user is not logged
                // in.
                if (!Utility.checkLogin(getContext()))
                    return;
                startActivity(new Intent(getContext(), CollectionActivity.class));
            });
            img_collect = contentView.findViewById(R.id.img_collect);

            btn_search.setOnClickListener(view -> {
                startActivity(new Intent(getContext(), FindSearchActivity.class));
            });
            mPresenter.getBlogCates(FLAG_BOLGCATES);
        }
        return contentView;
    }

    @Override
    public void showError(String msg) {

    }

    List<BlogCatesBean> beans;
    /**
     * Cleared before each rebuild so that a repeated category reply does not add duplicate pages.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void showResult(int tag, Object obj) {
        if (tag == FLAG_BOLGCATES) {
            if (obj != null) {
                beans = (List<BlogCatesBean>) obj;
                // An empty list is still stored in beans, so initData will not request again, but
                // no pages are built and the current ones stay.
                if (beans != null && beans.size() > 0) {
                    fragments.clear();
                    String[] titles = new String[beans.size()];
                    for (int i = 0; i < beans.size(); i++) {
                        BlogCatesBean data = beans.get(i);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + data.getId());
                        FindChildFragment childFragment = new FindChildFragment();
                        childFragment.setArguments(bundle);
                        titles[i] = data.getName();
                        fragments.add(childFragment);
                    }
                    ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
                    viewPager.setAdapter(adapter);
                    // Keeps every page alive; with 5 categories the limit is 5, so swiping never
                    // recreates a child fragment.
                    viewPager.setOffscreenPageLimit(beans.size());
                    tl_tablay.setViewPager(viewPager, titles);
                }
            }
        } else {
            // A null reply and an empty list both hide the icon; only a list with at least one
            // entry shows it.
            if (obj == null) {
                img_collect.setVisibility(View.GONE);
            } else if (((List) obj).size() > 0) {
                img_collect.setVisibility(View.VISIBLE);
            } else {
                img_collect.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

}
