/*
 * Base activity for paged, pull-to-refresh lists built on LRecyclerView. initView inflates the
 * common list layout and looks up the list and empty-state views, and setRecycle connects the
 * subclass adapter, divider, layout manager and footer texts. List events become messages on
 * iHandler: -1 calls onRefresh, -2 calls onLoadMore, and -3 ends a refresh and redraws the list.
 * Subclasses supply the adapter and the refresh and load-more logic, and track paging in
 * currentPage and pageSize. onDestroy clears any messages still pending.
 */
package com.lornera.kitchenscale.view.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.NetworkUtils;
import com.lornera.kitchenscale.view.adapter.ListBaseAdapter;

/**
 * 列表activity通用处理
 */
public abstract class BaseListActivity<T> extends BaseActivity<T> {

    /**是否加载下一页**/
    protected boolean isLoadNext;
    /**
     * Page counter for subclasses; setRecycle puts it back to 1, so a rebuilt list starts again at
     * the first page.
     */
    protected int currentPage = 1;
    /**
     * Passed to refreshComplete when message -3 is handled; it is 12 unless a subclass changes it.
     */
    protected int pageSize = 12;
    /**列表适配器**/
    protected ListBaseAdapter listAdapter = null;
    /**
     * Built in setRecycle around the result of getListAdapter, and notifyDataSetChanged goes
     * through it, so setRecycle must have run before any notify call.
     */
    protected LRecyclerViewAdapter lRecyclerViewAdapter = null;
    protected LRecyclerView lRecyclerView;
    protected TextView tv_emptyData;
    protected LinearLayout view_empty;
    /**
     * Created along with the activity, so the no-argument Handler binds to the looper of the
     * constructing thread, normally the main thread, and every list callback runs there.
     */
    protected IHandler iHandler = new IHandler();

    @Override
    protected void initView() {
        // The layout must contain mLRecyclerView, tv_emptyData and view_empty, because initRecycle
        // looks them up and setRecycle uses the list and the text view at once.
        setContentView(R.layout.activity_common_listview);
        initRecycle();
    }

    protected void initRecycle() {
        lRecyclerView=findViewById(R.id.mLRecyclerView);
        tv_emptyData = findViewById(R.id.tv_emptyData);
        view_empty= findViewById(R.id.view_empty);
        setRecycle();
    }


    /**
     * View改变 重新设置一下
     */
    protected void initRecycle(View view) {
        // Same lookups as initRecycle(), but inside the given view; setRecycle then builds a new
        // adapter and resets paging for it.
        lRecyclerView=view.findViewById(R.id.mLRecyclerView);
        tv_emptyData = view.findViewById(R.id.tv_emptyData);
        view_empty= view.findViewById(R.id.view_empty);
        setRecycle();
    }

    protected void setRecycle(){
        currentPage = 1;
        tv_emptyData.setText("");
        // A new wrapper is made on every call, so getListAdapter must return a ready adapter when
        // the list is set up.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(getListAdapter());
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.addItemDecoration(getItemDecoration());
        lRecyclerView.setLayoutManager(getLayoutManager());

        //设置头部刷新进度样式
        lRecyclerView.setRefreshProgressStyle(23);
        //设置下拉箭头图标
        lRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置底部加载进度样式
        lRecyclerView.setLoadingMoreProgressStyle(22);
        // Load-more is not run inside the scroll callback; it is posted as message -2, and
        // onLoadMore runs later from the handler's queue.
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                iHandler.sendEmptyMessage(-2);
            }
        });
        lRecyclerView.setFooterViewColor(R.color.dark, R.color.dark, android.R.color.white);
        // Footer texts for the loading, all-shown and network-error states, in that order.
        lRecyclerView.setFooterViewHint("拼命加载中", "已显示全部", "网络不给力啊，点击再试一次吧");
        lRecyclerView.setPullRefreshEnabled(true);
    }


    /**
     * 获取分割线
     */
    protected RecyclerView.ItemDecoration getItemDecoration(){
        return new DividerDecoration.Builder(this)
                .setHeight(R.dimen.default_divider_height)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.split)
                .build();
    }


    /**
     * 获取管理器
     */
    protected RecyclerView.LayoutManager getLayoutManager(){
        return new LinearLayoutManager(this);
    }


    /**
     * 实现相应数据刷新调用
     */
    protected abstract  void onRefresh();


    /**
     * 获取适配器
     */
    protected abstract  RecyclerView.Adapter getListAdapter();



    /**
     * 通知数据刷新
     */
    protected void notifyDataSetChanged(){
        // Redraws through the wrapper, so header and footer rows are refreshed together with the
        // subclass items.
        lRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    protected abstract  void onLoadMore();

    /**
     * 刷新数据
     * -1 刷新, -2 加载更多, -3 加载完成
     */
    @Override
    protected void onDestroy() {
        // Drops every queued message, including a reload posted 2000 ms ahead, so no list callback
        // runs after the activity is destroyed.
        iHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Maps message codes to list actions; any code other than -1, -2 or -3 falls through the
     * switch and does nothing.
     */
    @SuppressLint("HandlerLeak")
    public class IHandler extends Handler {
        protected IHandler() {}
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1://刷新数据
                    onRefresh();
                    break;
                case -2:
                    onLoadMore();
                    break;
                case -3:
                    //刷新完成
                    lRecyclerView.refreshComplete(pageSize);
                    notifyDataSetChanged();
                    // The network-error listener is set again each time a refresh completes. A
                    // reload tap checks connectivity and, 2000 ms later, posts -2 to load more
                    // when the network is available, or -3 to run this completion step again when
                    // it is not.
                    lRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            Message message = Message.obtain();
                            if(NetworkUtils.isNetAvailable(BaseListActivity.this) ){
                                message.what =-2;
                            }else{
                                message.what =-3;
                            }
                            iHandler.sendMessageDelayed(message,2000);

                        }
                    });
                    break;
            }
        }
    }

}
