/*
 * Searches foods by a typed name and lists the matches; tapping one opens a popup for adding it.
 * The editor action stores the trimmed text in key and calls getData. getData rejects a blank key,
 * empties the list and asks the presenter for matches, and showResult then loads them into the
 * HealthAddAdapter or shows the empty-state view. key, listAdapter and rootView are shared by
 * these steps.
 */
package com.lornera.kitchenscale.view.activity;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.NetworkUtils;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.EatVodBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.adapter.HealthAddAdapter;
import com.lornera.kitchenscale.view.base.BaseListActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * des:饮食搜索
 */
public class DietSearchActivity extends BaseListActivity<ApiPresenter> implements CommonContract.View {

    @BindView(R.id.edit_search)
    MaterialEditText editSearch;

    /**
     * Null until the first editor action; getData sends it as the "key" parameter.
     */
    String key;//搜索key
    /**
     * Looked up in initData and passed to showHealthAddPop as the parent layout of the popup.
     */
    FrameLayout rootView;//弹窗的父布局

    @Override
    protected void initView() {
        setContentView(R.layout.activity_diet_search);
        initRecycle();
    }

    @Override
    protected void initData() {
        rootView = findViewById(R.id.rootView);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);
        // Resets paging to page 1 and empties the list before the message is sent, so its handler
        // starts from an empty first page.
        lRecyclerView.setOnRefreshListener(() -> {
            currentPage = 1;
            listAdapter.clear();
            notifyDataSetChanged();
            Message msg = Message.obtain();
            // -1：正常下拉刷新，-3：无网络
            msg.what = NetworkUtils.isNetAvailable(this) ? -1 : -3;
            iHandler.sendMessage(msg);
        });
        // pos indexes listAdapter's data list directly, and the cast expects each item to be an
        // EatVodBean.
        lRecyclerViewAdapter.setOnItemClickListener((view, pos) -> {
            /*添加健康*/
            EatVodBean bean = (EatVodBean) listAdapter.getDataList().get(pos);
            Utility.showHealthAddPop(bean, this, rootView, true);
        });
        // Any editor action starts a search; returning false leaves the event unconsumed, so the
        // editor's default handling still runs.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            key = v.getText().toString().trim();
            getData();
            return false;
        });
    }

    /**
     * The empty-state text is cleared first so an earlier "no data" message does not linger; a
     * blank key only shows a toast and sends no request.
     */
    void getData() {
        tv_emptyData.setText("");
        if (ObjectUtils.isEmpty(key)) {
            showToastShort("请输入食物名称");
            return;
        }
        listAdapter.clear();
        notifyDataSetChanged();
        LinkedHashMap<String, Object> para = new LinkedHashMap<>();
        para.put("key", key);
        mPresenter.getEatVod(para, 0, true);
    }

    @Override
    protected RecyclerView.Adapter getListAdapter() {
        // Stored in listAdapter so the click listener, getData and showResult all work on this
        // same instance.
        listAdapter = new HealthAddAdapter(this);
        return listAdapter;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build().inject(this);
    }

    /**
     * A null result and an empty list both show the "no data" message; a non-empty list replaces
     * the adapter's contents.
     */
    @Override
    public void showResult(int flag, Object result) {
        /*食物搜索*/
        if (result != null) {
            List data = (List) result;
            listAdapter.setDataList(data);
            if (data.size() == 0) {
                tv_emptyData.setText("没有搜索到数据");
                view_empty.setVisibility(View.VISIBLE);
            }
        } else {
            tv_emptyData.setText("没有搜索到数据");
            view_empty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Left empty, so errors and loading states produce no visible change on this screen.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard while the activity can still reach its window, before the base
        // teardown runs.
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }
}
