/*
 * Shows one type of message as a swipeable list. The int "type" argument picks which messages the
 * presenter loads, and replies come back through showResult with tag 0 for the list and tag 1 for
 * a delete. getData clears the adapter and requests every message on a single page, and
 * pull-to-refresh and each successful delete run it again. A right swipe offers a delete button
 * that calls removeMessage, and tapping a row opens the detail screen and marks that row read
 * locally. An arguments bundle holding "type" is required, and initData must create mAdapter
 * before getData or showResult use it.
 */
package com.lornera.kitchenscale.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.MessageBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.activity.MessageDetailActivity;
import com.lornera.kitchenscale.view.base.BaseFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MessageFragment extends BaseFragment<ApiPresenter> implements CommonContract.View, SwipeItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    SwipeMenuRecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeLayout;
    private TextView tv_emptyData;
    protected MessageFragment.MainAdapter mAdapter; // 数据适配器
    protected RecyclerView.LayoutManager mLayoutManager; // 布局管理器
    protected RecyclerView.ItemDecoration mItemDecoration; // 分割线修饰
    /**
     * Only ever set to 1 here; showResult shows the empty-data text only while it is 1.
     */
    protected int currentPage = 1; // 从第一页开始
    protected int pageSize = 12;


    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_message, null);
    }

    @Override
    protected void initView() {
        // These lookups read contentView, so setUpContentView must already have inflated it.
        mRecyclerView = contentView.findViewById(R.id.mLRecyclerView);
        mSwipeLayout = contentView.findViewById(R.id.id_swipe_ly);
        tv_emptyData = contentView.findViewById(R.id.tv_emptyData);
        mSwipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        mLayoutManager = createLayoutManager();
        mItemDecoration = createItemDecoration();
        // adapter and mAdapter are the same object; mAdapter is the typed reference the other
        // methods use to read and clear the list.
        RecyclerView.Adapter adapter = mAdapter = new MessageFragment.MainAdapter(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(mItemDecoration);// 添加分割线。

        mRecyclerView.setSwipeItemClickListener(this);

        // 设置侧滑菜单。
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);

        // 侧滑菜单的点击。
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);

        // 绑定数据源
        mRecyclerView.setAdapter(adapter);

        // Runs after setAdapter so the reply lands in an adapter already attached to the list.
        getData();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent.builder().appComponent(appComponent).apiModule(new ApiModule(this)).build().inject(this);
    }

    /**
     * 构建布局管理器
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Draws 2 by 2 pixel dividers in the split color between rows.
        return new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.split), 2, 2, -1);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }


    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes mDataList directly, which matches the rows because getItemCount returns
        // that list's size; the id travels as a string extra.
        Intent intent = new Intent(getContext(), MessageDetailActivity.class).putExtra("id", "" + mAdapter.getmDataList().get(position).getId());
        // Bundle.getInt yields 0 when "type" is absent, so only type 2 adds the money flag.
        if (getArguments().getInt("type") == 2) intent.putExtra("money", true); // 订单消息: 立即支付
        startActivity(intent);
        // The read flag changes only in the local list, and the full rebind hides that row's
        // unread dot.
        mAdapter.getmDataList().get(position).setIsRead(1);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Holds the rows shown by the RecyclerView; callers change it through addData and clearData
     * and must call notifyDataSetChanged themselves afterwards.
     */
    public class MainAdapter extends RecyclerView.Adapter<MessageFragment.MainAdapter.ViewHolder> {
        private LayoutInflater mInflater;

        private List<MessageBean> mDataList; // 数据源


        public List<MessageBean> getmDataList() {
            return mDataList;
        }

        public MainAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mDataList = new ArrayList<>();
        }

        public void addData(List<MessageBean> list) {
            // A null reply is treated as empty and adds nothing.
            if (list == null) {
                list = new ArrayList<>();
            }
            mDataList.addAll(list);
        }

        public void clearData() {
            // The existing list object is kept and emptied, so a reference obtained from
            // getmDataList stays valid.
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            } else {
                mDataList.clear();
            }
        }


        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @NonNull
        @Override
        public MessageFragment.MainAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageFragment.MainAdapter.ViewHolder(mInflater.inflate(R.layout.item_message, parent, false));
        }

        @SuppressLint({"NewApi", "SdCardPath"})
        @Override
        public void onBindViewHolder(@NonNull MessageFragment.MainAdapter.ViewHolder holder, int position) {
            holder.setData(mDataList.get(position));
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView item_title;
            TextView item_time;
            ImageView item_read;

            public ViewHolder(View view) {
                super(view);
                item_title = view.findViewById(R.id.item_title);
                item_time = view.findViewById(R.id.item_time);
                item_read = view.findViewById(R.id.item_read);
            }


            public void setData(MessageBean item) {
                item_title.setText(item.getSubject());
                item_time.setText(item.getCreatetime());
                // The dot shows only when isRead is 0; INVISIBLE rather than GONE keeps its space,
                // so read and unread rows line up.
                item_read.setVisibility(item.getIsRead()==0? View.VISIBLE:View.INVISIBLE);
            }

        }
    }

    @Override
    public void onRefresh() {
        // Resets paging and empties the list at once so stale rows vanish, then reloads through
        // getData.
        currentPage = 1;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mRecyclerView.loadMoreError(1, "");
        getData();
    }


    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。

            // Only the right menu has an item (see swipeMenuCreator), so a left-direction click
            // does nothing.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                params.put("msgId", mAdapter.getmDataList().get(adapterPosition).getId() + "");
                params.put("type", getArguments().getInt("type"));
                // Tag 1 routes the reply to showResult's delete case, which reloads the list.
                mPresenter.removeMessage(params, 1);
            }
        }
    };

    /**
     * 菜单创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // The creator ignores viewType, so every row gets one delete button whose width comes from
        // dp_72 and which fills the row height.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_72);
        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(new ColorDrawable(getResources().getColor(R.color.red)))
                    .setText("删除") // 文字
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧侧菜单。
        }
    };


    @Override
    public void showResult(int tag, Object obj) {
        switch (tag) {
            case 0:
                // The spinner stops on every list reply, including a null one, so a failed load
                // does not leave it spinning.
                mSwipeLayout.setRefreshing(false);
                if (obj != null) {
                    List<MessageBean> messageBeans = (List<MessageBean>) obj;
                    // Appending acts as replacing, because getData cleared the list before the
                    // request. For example, an empty reply leaves size 0 and, with currentPage at
                    // 1, shows the no-data text.
                    mAdapter.addData(messageBeans);
                    mAdapter.notifyDataSetChanged();
                    if (currentPage == 1 && (mAdapter.getmDataList() == null || mAdapter.getmDataList().size() == 0)) {
                        tv_emptyData.setText("没有数据");
                    }
                }
                break;
            case 1:
                if (obj != null) {
                    // Any non-null reply counts as success; the full list is fetched again, so the
                    // deleted row disappears and the empty text is updated.
                    showToastShort("删除成功");
                    getData();
                }
                break;
        }
    }


    void getData() {
        // Rows stay blank until the reply arrives, and the empty text is reset so it reappears
        // only if the new reply is empty.
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        tv_emptyData.setText("");

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("type", getArguments().getInt("type"));
        // The request always asks for page 1 with size 10000, so one reply holds the whole list up
        // to 10000 messages and no further pages are requested.
        params.put("curPage", 1);
        params.put("pageSize", 10000);
        mPresenter.getMessages(params, 0);
    }

    /**
     * Returns 0 before initData has built the adapter.
     */
    public int getDataSize() {
        if (mAdapter != null && mAdapter.getmDataList() != null)
            return mAdapter.getmDataList().size();
        return 0;
    }

    public void deleteData(int type) {
        Logger.I("wshy",type+"    对比   "+getArguments().getInt("type"));
        // Acts only when type equals this fragment's own "type" argument, so the same call can be
        // made on several instances and only the matching one sends a request. Its reply then
        // takes the same tag 1 path as a single delete.
        if (type==getArguments().getInt("type")){
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("type", type);
            // msgId is sent as "0" rather than an id taken from the list.
            params.put("msgId", "0");
            mPresenter.removeMessage(params, 1);
        }
    }
}
