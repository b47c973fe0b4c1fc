/*
 * Fragment version of the list base class. It inflates common_recyclerview and implements
 * BaseView, so a presenter's loading, error and finished signals switch which child of the root
 * frame is visible. showView is the only place that changes this visibility. List setup, paging
 * fields and the -1/-2/-3 message handling follow the same path as the activity version, but use
 * getActivity() as the context. A tap on the empty view calls onEmptyViewClick, which does nothing
 * unless a subclass overrides it.
 */
package com.lornera.kitchenscale.view.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.NetworkUtils;
import com.lornera.kitchenscale.view.BaseView;
import com.lornera.kitchenscale.view.adapter.ListBaseAdapter;

public abstract class BaseListFragment<T> extends BaseFragment<T> implements BaseView {

    /**是否加载下一页**/
    protected boolean isLoadNext;
    /**
     * Page counter for subclasses; setRecycle resets it to 1.
     */
    protected int currentPage = 1;
    /**
     * Passed to refreshComplete when message -3 is handled; the error and dismiss paths pass 0
     * instead.
     */
    protected int pageSize = 12;
    /**列表适配器**/
    protected ListBaseAdapter listAdapter = null;
    protected LRecyclerViewAdapter lRecyclerViewAdapter = null;
    protected LRecyclerView lRecyclerView;
    protected TextView tv_emptyData;
    /**
     * Root frame searched by showView; only its direct children are shown or hidden.
     */
    private FrameLayout mRootView;
    protected IHandler iHandler = new IHandler();
    /**
     * Found in initLayoutView; a click on it calls onEmptyViewClick.
     */
    protected View mViewEmpty;//空白显示



    @Override
    protected void setUpContentView(LayoutInflater inflater, ViewGroup container) {
        // initLayoutView reads contentView, so it must be set before initView runs.
        contentView = inflater.inflate(R.layout.common_recyclerview, container, false);
    }

    @Override
    protected void initView() {
        initRecycle();
    }

    protected void initRecycle() {
        /**初始化布局**/
        initLayoutView();
        setRecycle();
    }


    /**
     * View改变 重新设置一下
     */
    protected void initRecycle(View view) {
        // Replaces contentView before the lookups, so the new references and later showView calls
        // all work against the given view.
        contentView = view;
        /**初始化布局**/
        initLayoutView();
        setRecycle();
    }

    void initLayoutView(){
        mRootView = contentView.findViewById(R.id.rootView);
        lRecyclerView=contentView.findViewById(R.id.mLRecyclerView);
        tv_emptyData = contentView.findViewById(R.id.tv_emptyData);
        mViewEmpty=contentView.findViewById(R.id.view_empty);
        // Routes the tap to an overridable hook, so subclasses can, for example, retry a load from
        // the empty state.
        mViewEmpty.setOnClickListener((v)->{
            onEmptyViewClick();
        });
    }


    /**
     * Looks up only the list and leaves mRootView, tv_emptyData and mViewEmpty as they were;
     * setRecycle writes tv_emptyData, so that field must already be set.
     */
    void initLayoutViewnoEmpty(){
        lRecyclerView=contentView.findViewById(R.id.mLRecyclerView);
    }

    protected void setRecycle(){
        currentPage = 1;
        tv_emptyData.setText("");
        // Wraps whatever getListAdapter returns; a new wrapper is made on each setup.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(getListAdapter());
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.addItemDecoration(getItemDecoration());
        lRecyclerView.setLayoutManager(getLayoutManager());
        lRecyclerView.setRefreshProgressStyle(23);
        lRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        lRecyclerView.setLoadingMoreProgressStyle(22);
        // Posted as message -2, so onLoadMore runs later from the handler queue rather than inside
        // the scroll callback.
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                iHandler.sendEmptyMessage(-2);
            }
        });
        lRecyclerView.setFooterViewColor(R.color.dark, R.color.dark, android.R.color.white);
        lRecyclerView.setFooterViewHint("拼命加载中", "已显示全部", "网络不给力啊，点击再试一次吧");
        lRecyclerView.setPullRefreshEnabled(true);
    }


    /**
     * 获取分割线
     */
    protected RecyclerView.ItemDecoration getItemDecoration(){
        // getActivity() returns null while the fragment is detached, so the list must be set up
        // while it is attached.
        return new DividerDecoration.Builder(getActivity())
                    .setHeight(R.dimen.default_divider_height)
                    .setPadding(R.dimen.default_divider_padding)
                    .setColorResource(R.color.split)
                    .build();
    }


    /**
     * 获取管理器
     */
    protected RecyclerView.LayoutManager getLayoutManager(){
         return new LinearLayoutManager(getActivity());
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
        // Precondition: setRecycle must have created the wrapper first.
        lRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    protected abstract  void onLoadMore();

    /**
     * 显示加载中内容
     */
    public void showProgressView(){
        showView(R.id.view_progress);
    }



    /**
     * 显示内容
     */
    public void showContentView(){
        showView(R.id.view_content);
    }


    /**
     * 显示空白内容
     */
    public void showEmptyView(){
        showView(R.id.view_empty);
    }


    /**
     * 显示空白内容
     * @param text 空白提示文字
     */
    public void showEmptyView(String text){
        // Switches visibility first and then sets the hint; setRecycle clears this text back to
        // empty.
        showEmptyView();
        tv_emptyData.setText(text);
    }


    /**
     * 只显示指定ID的子View，其余隐藏
     * @param viewId 要显示的子View的ID
     */
    public void showView(int viewId){
        // Example: showEmptyView passes view_empty, so a child with that ID becomes VISIBLE and
        // every other child, such as view_progress or view_content, becomes GONE. If no child has
        // the ID, all children end up hidden.
        for (int i=0;i<mRootView.getChildCount();i++){
            if(mRootView.getChildAt(i).getId() == viewId){
                mRootView.getChildAt(i).setVisibility(View.VISIBLE);
            }
            else{
                mRootView.getChildAt(i).setVisibility(View.GONE);
            }
        }

    }



    // 基类Fragment定义  如果需要显示加载过程   可以实现该方法显示加载过程
    @Override
    public void showLoading() {
        showProgressView();
    }

    @Override
    public void showError(String msg) {
        // Shows the message in the empty view and ends the pull-to-refresh, passing 0 where the -3
        // path passes pageSize.
        showEmptyView(msg);
        lRecyclerView.refreshComplete(0);
    }

    // 基类fragment  结束加载内容
    @Override
    public void dismissLoading() {
        // Shows the content view and stops any running refresh indicator.
        showContentView();
        lRecyclerView.refreshComplete(0);
    }


    /**
     * Empty by default; override to react to taps on the empty view.
     */
    public void onEmptyViewClick() {

    }


    /**
     * 刷新数据
     * -1 刷新, -2 加载更多, -3 加载完成
     */
    @Override
    public void onDestroy() {
        // Removes all pending messages, including a reload delayed by 2000 ms, so nothing reaches
        // the list after destroy.
        iHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    public class IHandler extends Handler {
        protected IHandler() {}
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1://刷新数据
                    // Code -1 runs onRefresh, -2 runs onLoadMore and -3 completes a refresh; any
                    // other code is ignored.
                    Logger.I("listdebug","执行了1");
                    onRefresh();
                    break;
                case -2:
                    Logger.I("listdebug","执行了");
                    onLoadMore();
                    break;
                case -3:
                    //刷新完成
                    lRecyclerView.refreshComplete(pageSize);
                    notifyDataSetChanged();
                    // The listener is set again on each completion. A reload tap checks
                    // connectivity against getActivity() and, 2000 ms later, posts -2 when the
                    // network is available or -3 when it is not.
                    lRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            Message message = Message.obtain();
                            if(NetworkUtils.isNetAvailable(getActivity()) ){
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
