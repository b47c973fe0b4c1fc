// Stand-in for LRecyclerView (not served): RecyclerView with pull-down-to-refresh at the top and
// load-more when scrolled to the end, showing a spinner header and a hint footer.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Unlike the library, this stub has no animated pull header. A release after a downward drag of
 * more than 80 dp, begun and ended at the top, starts the refresh, and the progress-style and
 * arrow setters do nothing.
 */
public class LRecyclerView extends RecyclerView {
    private static final int FOOTER_NONE = 0, FOOTER_LOADING = 1, FOOTER_NO_MORE = 2, FOOTER_ERROR = 3;
    private final FrameLayout header;
    private final FrameLayout footer;
    private final ProgressBar progress;
    private final TextView footerText;
    private String[] hints = {"Loading...", "No more", "Network error, tap to retry"};
    private int footerState;
    private boolean pullRefreshEnabled = true, loadMoreEnabled = true, refreshing, loading, noMore;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnNetWorkErrorListener errorListener;
    private LRecyclerViewAdapter wrapper;
    private float downY;
    private boolean downAtTop;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        header = new FrameLayout(context);
        header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progress = new ProgressBar(context);
        progress.setPadding(0, pad, 0, pad);
        progress.setVisibility(GONE);
        header.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        footer = new FrameLayout(context);
        footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setPadding(0, pad, 0, pad);
        footer.addView(footerText, new FrameLayout.LayoutParams(-1, -2));
        footer.setOnClickListener(v -> {
            if (footerState == FOOTER_ERROR && errorListener != null) {
                loading = true;
                setFooterState(FOOTER_LOADING);
                errorListener.reload();
            }
        });
        setFooterState(FOOTER_NONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            wrapper = (LRecyclerViewAdapter) adapter;
            wrapper.refreshHeader = header;
            wrapper.loadFooter = loadMoreEnabled ? footer : null;
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (wrapper != null) {
            wrapper.loadFooter = enabled ? footer : null;
            wrapper.notifyDataSetChanged();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        errorListener = listener;
        setFooterState(FOOTER_ERROR);
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    /**
     * The indicatorColor argument is ignored in this stub, because its footer shows only hint text
     * and has no loading indicator, unlike the library's footer.
     */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        footerText.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        footer.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        hints = new String[]{loading, noMore, noNetWork};
        setFooterState(footerState);
    }

    public void refreshComplete(int pageSize) {
        refreshing = false;
        loading = false;
        progress.setVisibility(GONE);
        setFooterState(noMore ? FOOTER_NO_MORE : FOOTER_NONE);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        setFooterState(noMore ? FOOTER_NO_MORE : FOOTER_NONE);
    }

    private void setFooterState(int state) {
        footerState = state;
        footerText.setVisibility(state == FOOTER_NONE ? GONE : VISIBLE);
        if (state != FOOTER_NONE) {
            footerText.setText(hints[state - 1]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            downAtTop = atTop();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && downAtTop && atTop()
                && e.getY() - downY > 80 * getResources().getDisplayMetrics().density
                && pullRefreshEnabled && !refreshing && refreshListener != null) {
            refreshing = true;
            loading = false;
            noMore = false;
            progress.setVisibility(VISIBLE);
            setFooterState(FOOTER_NONE);
            refreshListener.onRefresh();
        }
        return super.dispatchTouchEvent(e);
    }

    /** The refresh header (height 0 while idle) is attached and not scrolled off. */
    private boolean atTop() {
        return header.getParent() == this && header.getTop() == getPaddingTop();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 || canScrollVertically(-1)) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        View last = getChildAt(getChildCount() - 1);
        if (!loadMoreEnabled || loading || refreshing || noMore || loadMoreListener == null || last == null
                || getChildAdapterPosition(last) < getAdapter().getItemCount() - 1) {
            return;
        }
        loading = true;
        setFooterState(FOOTER_LOADING);
        loadMoreListener.onLoadMore();
    }
}
