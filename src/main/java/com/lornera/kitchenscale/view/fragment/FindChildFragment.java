/*
 * Shows a paged list of Blogs for one category and keeps the first page as JSON in SPUtils
 * storage, so the list can fill from that cache before the network reply arrives. initData loads
 * the cache, subscribes to Blogs events on RxBus, then requests page 1. Each event patches the
 * counts of the item at the position it names. showResult replaces the list on page 1 and appends
 * on later pages. The content view is inflated only once and reused on later onCreateView calls.
 * The RxBus subscription is disposed in onDestroyView.
 */
package com.lornera.kitchenscale.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.NetworkUtils;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.Blogs;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.activity.FindDetailActivity;
import com.lornera.kitchenscale.view.adapter.FindAdapter;
import com.lornera.kitchenscale.view.base.BaseListFragment;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class FindChildFragment extends BaseListFragment<ApiPresenter> implements CommonContract.View {
    private String cateId;
    /**
     * Passed as the flag to getBlogs; showResult does not look at the flag.
     */
    private int FLAG_BLOGS = 1;

    @Override
    protected RecyclerView.Adapter getListAdapter() {
        this.listAdapter = new FindAdapter(getContext());
        return listAdapter;
    }

    @Override
    protected void onRefresh() {
        getData();
    }

    @Override
    protected void onLoadMore() {
        if (currentPage * pageSize == listAdapter.getDataList().size()) {
            currentPage++;
            getData();
        } else {
            lRecyclerView.setNoMore(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and sets up the recycler and refresh listener. Later calls
        // return the same contentView with that setup still in place.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.common_recyclerview, container, false);
            initRecycle();
            lRecyclerView.setOnRefreshListener(() -> {
                // Pull-to-refresh starts over at page 1 and empties the adapter before signalling
                // the base handler.
                currentPage = 1;
                listAdapter.clear();
                notifyDataSetChanged();
                // -1: refresh, -3: no network
                Message msg = Message.obtain();
                msg.what = NetworkUtils.isNetAvailable(getContext()) ? -1 : -3;
                iHandler.sendMessage(msg);
            });
        }
        return contentView;
    }

    @Override
    protected void initData() {
        // The category id is read as a String and keys both the request and the cache entry. For
        // id "7" the cache key is "find_7".
        cateId = getArguments().getString("id");
        String json = SPUtils.getInstance().getString("find_" + getArguments().getString("id"));
        // The cache is shown only when the stored string is non-empty and parses to a non-null
        // list. A malformed string makes Gson throw.
        if (ObjectUtils.isNotEmpty(json)) {
            List<Blogs> dataList = new Gson().fromJson(json, new TypeToken<List<Blogs>>() {
            }.getType());
            if (dataList != null) {
                listAdapter.setDataList(dataList);
            }
        }

        /*===========RxBus接受消息===========*/
        disposable = RxBus.getDefault().toObservable(Blogs.class)
                .subscribe(blogs -> {
                    // Only events for this fragment's category apply, and the event's position
                    // must still lie inside the current list. Only the comment, favourite and view
                    // counts are copied onto the existing item; the item object is not replaced.
                    if (cateId.equals(blogs.getCateId()) && blogs.getPosition() < listAdapter.getDataList().size()) {
                        Blogs item = (Blogs) listAdapter.getDataList().get(blogs.getPosition());
                        item.setCommentCount(blogs.getCommentCount());
                        item.setFavCount(blogs.getFavCount());
                        item.setViewCount(blogs.getViewCount());
                        notifyDataSetChanged();
                    }
                });
        // Requests restart at page 1, which also makes showResult clear the cached items and
        // rewrite the cache.
        currentPage = 1;
        getData();
        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            itemView = view;
            List<Blogs> dataList = listAdapter.getDataList();
            // The tapped Blogs is sent as Serializable along with its position and cateId. The
            // RxBus subscriber above matches events by these same two values.
            startActivity(new Intent(getContext(), FindDetailActivity.class)
                    .putExtra("bean", (Serializable) dataList.get(position))
                    .putExtra("position", position)
                    .putExtra("cateId", cateId));

        });
    }

    /**
     * The request carries cateId, curPage and pageSize, in that order. Results come back through
     * showResult.
     */
    void getData() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("cateId", cateId);
        params.put("curPage", currentPage);
        params.put("pageSize", pageSize);
        mPresenter.getBlogs(params, FLAG_BLOGS);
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
        lRecyclerView.refreshComplete(currentPage);
        // A null result leaves both the list and the cache unchanged.
        if (obj != null) {
            List<Blogs> datas = (List<Blogs>) obj;
            // On page 1 the list is cleared first, so cached items loaded in initData are replaced
            // rather than duplicated. The fresh page is also saved as JSON under "find_" + cateId.
            // Later pages are only appended and never cached.
            if (currentPage == 1) {
                listAdapter.clear();
                SPUtils.getInstance().put("find_" + cateId, new Gson().toJson(datas));
            }
            listAdapter.addAll(datas);
        }
    }

    View itemView;

    @Override
    public void onDestroyView() {
        // Disposing stops RxBus events from touching the adapter once the view is gone. Setting
        // the field to null lets a later initData store a new subscription.
        if (disposable != null)
            disposable.dispose();
        disposable = null;
        super.onDestroyView();
    }
}
