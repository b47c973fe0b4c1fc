/*
 * Lists the user's favourite blog posts and reloads from page 1 on pull-to-refresh, on a Blogs
 * event from RxBus, or when a launched screen returns RESULT_OK. Every reload follows the same
 * order: set currentPage to 1, clear the adapter, notify the list, then fetch. getData asks the
 * presenter for favourites with tag 0. The presenter answers through showResult, which appends the
 * rows and toggles the empty view. Tapping a row opens FindDetailActivity with the tapped Blogs
 * object and its position.
 */
package com.lornera.kitchenscale.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornera.kitchenscale.common.NetworkUtils;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.Blogs;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.adapter.FindAdapter;
import com.lornera.kitchenscale.view.base.BaseListActivity;
import com.mob.MobSDK;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 我的收藏列表
 */

public class CollectionActivity extends BaseListActivity<ApiPresenter> implements CommonContract.View {

    @Override
    protected RecyclerView.Adapter getListAdapter() {
        listAdapter = new FindAdapter(MobSDK.getContext());
        return listAdapter;
    }

    @Override
    protected void onRefresh() {
        getData();
    }

    @Override
    protected void onLoadMore() {
        // Another page is requested only when the adapter holds exactly currentPage * pageSize
        // items. For example, on page 2 with pageSize 10 and 20 items, page 3 is loaded. Any
        // shortfall means the last page was partial, so the list is marked as having no more.
        if (currentPage * pageSize == listAdapter.getDataList().size()) {
            currentPage++;
            getData();
        } else {
            lRecyclerView.setNoMore(true);
        }
    }

    @Override
    protected void initData() {
        mToolbarHelper.setTitle("我的收藏");
        mToolbarHelper.showBack();

        // Any Blogs event on the bus triggers a full reload from page 1. The subscription is kept
        // in disposable so onDestroy can end it.
        disposable = RxBus.getDefault().toObservable(Blogs.class).subscribe(blogs -> {
            currentPage = 1;
            listAdapter.clear();
            notifyDataSetChanged();
            getData();
        });

        // The refresh does not fetch directly. It posts -1 or -3 to iHandler depending on network
        // availability, and iHandler decides what each code does.
        lRecyclerView.setOnRefreshListener(() -> {
            currentPage = 1;
            listAdapter.clear();
            notifyDataSetChanged();
            Message message = Message.obtain();
            message.what = NetworkUtils.isNetAvailable(MobSDK.getContext()) ? -1 : -3;
            iHandler.sendMessage(message);
        });

        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            List<Blogs> dataList = listAdapter.getDataList();
            // The tapped Blogs object is passed as a Serializable extra under "bean", with its
            // list index under "position".
            startActivity(new Intent(MobSDK.getContext(), FindDetailActivity.class).putExtra("bean", (Serializable) dataList.get(position)).putExtra("position", position));
        });
        getData();

    }

    /**
     * Clears the empty-state text before every request, so stale text doesn't linger while a page
     * loads. The request sends curPage from currentPage and a fixed pageSize of 1000.
     */
    void getData() {

        tv_emptyData.setText("");
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("curPage", currentPage);
        map.put("pageSize", 1000);
        mPresenter.getFavBlogs(map, 0);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showResult(int tag, Object resultBean) {
        // Refresh completion is signalled before the null check, so the loading indicator ends
        // even when no result arrives.
        lRecyclerView.refreshComplete(currentPage);
        if (resultBean != null) {
            // The result is cast unchecked to a list of Blogs and appended, so rows from earlier
            // pages stay in place.
            List<Blogs> dataList = (List<Blogs>) resultBean;
            listAdapter.addAll(dataList);
            // The empty view appears only when the first page is empty. An empty later page leaves
            // the rows already shown.
            if (currentPage == 1 && dataList.size() == 0) {
                tv_emptyData.setText("没有数据");
                view_empty.setVisibility(View.VISIBLE);
            } else {
                view_empty.setVisibility(View.GONE);
                tv_emptyData.setText("");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any RESULT_OK, whatever the request code, clears the list and reloads from page 1.
        if (resultCode == Activity.RESULT_OK) {
            currentPage = 1;
            listAdapter.clear();
            notifyDataSetChanged();
            getData();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Disposing the bus subscription stops later Blogs events from reloading a destroyed
        // screen.
        if (disposable != null) disposable.dispose();
        disposable = null;
        super.onDestroy();
    }
}
