/*
 * Shows a paged list of EatVodBean items for the type id in the fragment arguments, and opens a
 * health-add popup when an item is tapped. initData sets up the item-click and pull-to-refresh
 * listeners, then requests the first page. getData builds the request from currentPage and
 * pageSize and passes it to the presenter, which answers through showResult. onLoadMore moves to
 * the next page only while every page so far came back full. The recycler views, adapter, page
 * counters, empty view and handler all come from the base list fragment.
 */
package com.lornera.kitchenscale.view.fragment;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.NetworkUtils;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.EatVodBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.adapter.HealthAddAdapter;
import com.lornera.kitchenscale.view.base.BaseListFragment;

import java.util.LinkedHashMap;
import java.util.List;

public class DietSettingFragment extends BaseListFragment<ApiPresenter> implements CommonContract.View {
    FrameLayout rootView;

    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_diet_setting, container, false);
    }

    @Override
    protected void initView() {
        initRecycle();
    }

    @Override
    protected void initData() {
        // rootView is looked up here, not in initView, and is the parent the popup attaches to in
        // the click listener below.
        rootView = contentView.findViewById(R.id.rootView);
        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            // The tapped position indexes the adapter's current data list directly, and the item
            // is cast to EatVodBean.
            Utility.showHealthAddPop((EatVodBean) listAdapter.getDataList().get(position), getContext(), rootView, false);
        });
        lRecyclerView.setOnRefreshListener(() -> {
            // Refresh goes back to page 1 and empties the adapter first, because showResult only
            // appends and never clears.
            currentPage = 1;
            listAdapter.clear();
            notifyDataSetChanged();

            // -1: refresh, -3: no network
            Message msg = Message.obtain();
            msg.what = NetworkUtils.isNetAvailable(getContext()) ? -1 : -3;
            iHandler.sendMessage(msg);
        });
        getData();
    }

    /**
     * A LinkedHashMap keeps the parameters in insertion order: typeId, curPage, pageSize. The
     * arguments must hold an int under "id"; a missing key reads as 0. The flag 0 and false are
     * passed to getEatVod unchanged.
     */
    void getData() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("typeId", getArguments().getInt("id"));
        params.put("curPage", currentPage);
        params.put("pageSize", pageSize);
        Logger.I("wshy", "map : " + params.toString());
        mPresenter.getEatVod(params, 0, false);
    }


    @Override
    protected RecyclerView.Adapter getListAdapter() {
        listAdapter = new HealthAddAdapter(getContext());
        return listAdapter;
    }

    @Override
    protected void onRefresh() {
        getData();
    }

    @Override
    protected void onLoadMore() {
        // With pageSize 10 and both pages full, the list holds 20 items after page 2, and 2*10 ==
        // 20, so page 3 is requested. If page 2 had returned 7 items, the size would be 17 and
        // setNoMore ends loading.
        if (currentPage * pageSize == listAdapter.getDataList().size()) {
            currentPage++;
            Logger.I("wshy", "currentPage : " + currentPage);
            getData();
        } else {
            lRecyclerView.setNoMore(true);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent
                .builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showResult(int flag, Object obj) {
        // This runs before the null check, so the refresh indicator stops even when no data
        // arrives. It is always given pageSize, not the number of items received.
        lRecyclerView.refreshComplete(pageSize);
        if (obj != null) {
            List<EatVodBean> datas = (List<EatVodBean>) obj;
            listAdapter.addAll(datas);
            // The empty view appears only when the first page comes back empty. An empty later
            // page hides it and keeps the earlier items visible.
            if (currentPage == 1 && datas.size() == 0) {
                mViewEmpty.setVisibility(View.VISIBLE);
                tv_emptyData.setText(getResources().getString(R.string.empty_data));
            } else {
                mViewEmpty.setVisibility(View.GONE);
            }

        } else {
            // A null result shows the empty view on any page, even when earlier pages are still in
            // the adapter.
            mViewEmpty.setVisibility(View.VISIBLE);
            tv_emptyData.setText(getResources().getString(R.string.empty_data));
        }

    }
}
