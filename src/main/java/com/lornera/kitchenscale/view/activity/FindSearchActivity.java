/*
 * Searches blog posts either by a typed keyword or by a tapped tag, and shows the results in the
 * inherited list. initData wires the back button, item clicks, the editor action and an RxBus
 * Blogs subscription, then requests tags under FLAG_TAGS. showResult turns the tag answer into tap
 * targets and the FLAG_LIST answer into list rows. The subscription is kept in disposable until
 * onDestroy.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.NetworkUtils;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.Blogs;
import com.lornera.kitchenscale.data.bean.TagBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.adapter.FindAdapter;
import com.lornera.kitchenscale.view.base.BaseListActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class FindSearchActivity extends BaseListActivity<ApiPresenter> implements CommonContract.View {
    FrameLayout rootView;
    /**
     * Request codes passed to the presenter and returned as flag in showResult, so the tag answer
     * and the blog answer can be told apart.
     */
    private final int FLAG_LIST = 1;
    private final int FLAG_TAGS = 2;
    @BindView(R.id.edit_search)
    MaterialEditText editSearch;
    @BindView(R.id.lay_tags)
    LinearLayout layTags;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_search);
        initRecycle();
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    /**
     * Last trimmed search text. getData reads it only when no tag is given.
     */
    String key;

    @Override
    protected void initData() {
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        rootView = findViewById(R.id.rootView);
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);
        // Resets paging, empties the list and posts -1 to iHandler when the network is available,
        // otherwise -3.
        lRecyclerView.setOnRefreshListener(() -> {
            currentPage = 1;
            listAdapter.clear();
            notifyDataSetChanged();
            Message msg = Message.obtain();
            msg.what = NetworkUtils.isNetAvailable(this) ? -1 : -3;
            iHandler.sendMessage(msg);
        });
        // Passes the tapped item and its position to the detail screen. The RxBus handler below
        // finds rows by the position carried in a received Blogs.
        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            List<Blogs> beans = listAdapter.getDataList();
            startActivity(new Intent(this, FindDetailActivity.class).putExtra("bean", (Serializable) beans.get(position)).putExtra("position", position));
        });
        editSearch.setHint("搜索感兴趣的内容");
        // Runs the same keyword search as the search button. Returning false leaves the editor's
        // default action handling in place.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            key = v.getText().toString().trim();
            getData("");
            return false;
        });
        // Copies the comment, favourite and view counts of a posted Blogs into the row at its
        // position, then redraws the list. That position must index the current list.
        disposable = RxBus.getDefault().toObservable(Blogs.class).subscribe(blogs -> {
            Blogs bean = (Blogs) listAdapter.getDataList().get(blogs.getPosition());
            bean.setCommentCount(blogs.getCommentCount());
            bean.setFavCount(blogs.getFavCount());
            bean.setViewCount(blogs.getViewCount());
            notifyDataSetChanged();
        });
        mPresenter.tags(FLAG_TAGS);
    }

    /**
     * A non-empty tag searches by tags and ignores key. Otherwise key is required, and an empty
     * key only shows a toast and sends no request. Example: tapping tag X sends tags=X, curPage=1,
     * pageSize=10000; typing X sends keys=X. The one large page replaces paging, since load-more
     * is off.
     */
    void getData(String tag) {
        LinkedHashMap<String, Object> fieldMaps = new LinkedHashMap<>();
        if (ObjectUtils.isNotEmpty(tag)) {
            fieldMaps.put("tags", tag);
        } else {
            tv_emptyData.setText("");
            if (ObjectUtils.isEmpty(key)) {
                showToastShort("请输入关键字");
                return;
            }
            fieldMaps.put("keys", key);
        }
        fieldMaps.put("curPage", 1);
        fieldMaps.put("pageSize", 10000);
        listAdapter.clear();
        notifyDataSetChanged();
        mPresenter.getBlogsShowProgress(fieldMaps, FLAG_LIST, true);
    }

    @Override
    protected RecyclerView.Adapter getListAdapter() {
        listAdapter = new FindAdapter(this);
        return listAdapter;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build().inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * FLAG_TAGS builds tag views, and any other code is treated as a blog list. A null or empty
     * list shows the empty view with its no-results text.
     */
    @Override
    public void showResult(int flag, Object data) {
        if (flag == FLAG_TAGS) {
            if (data != null) {
                addTagView((List<TagBean>) data);
            }
        } else {
            if (data != null) {
                List<Blogs> beans = (List<Blogs>) data;
                listAdapter.setDataList(beans);
                if (beans.size() == 0) {
                    tv_emptyData.setText("没有搜索到数据");
                    view_empty.setVisibility(View.VISIBLE);
                }
            } else {
                tv_emptyData.setText("没有搜索到数据");
                view_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each TagBean becomes an item_tag view whose click searches by that tag's trimmed text. Views
     * are only appended; layTags is not cleared here.
     */
    void addTagView(List<TagBean> beans) {
        for (int i = 0; i < beans.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_tag, null);
            TextView item_value = view.findViewById(R.id.item_value);
            item_value.setText(beans.get(i).getTag());
            view.setOnClickListener(v -> getData(item_value.getText().toString().trim()));
            layTags.addView(view);
        }
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        key = editSearch.getText().toString().trim();
        getData("");
    }

    /**
     * Disposing stops count updates from reaching a closing list. The keyboard is hidden before
     * the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }
}
