// Stand-in for LRecyclerView's LRecyclerViewAdapter (not served): wraps an adapter with a refresh header,
// header views, footer views and a load-more footer; item clicks report positions in the inner adapter.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View types from here up are header/footer views, not inner items. */
    public static final int TYPE_SPECIAL = 100000;
    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final List<View> typeViews = new ArrayList<>();
    View refreshHeader;
    View loadFooter;
    private OnItemClickListener clickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + offset(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + offset(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + offset(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        notifyDataSetChanged();
    }

    private int offset() {
        return (refreshHeader != null ? 1 : 0) + headers.size();
    }

    private View special(int position) {
        if (refreshHeader != null && position == 0) {
            return refreshHeader;
        }
        int i = position - (refreshHeader != null ? 1 : 0);
        if (i < headers.size()) {
            return headers.get(i);
        }
        i -= headers.size() + inner.getItemCount();
        if (i < 0) {
            return null;
        }
        return i < footers.size() ? footers.get(i) : loadFooter;
    }

    @Override
    public int getItemCount() {
        return offset() + inner.getItemCount() + footers.size() + (loadFooter != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        View view = special(position);
        if (view == null) {
            return inner.getItemViewType(position - offset());
        }
        if (!typeViews.contains(view)) {
            typeViews.add(view);
        }
        return TYPE_SPECIAL + typeViews.indexOf(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < TYPE_SPECIAL) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        View view = typeViews.get(viewType - TYPE_SPECIAL);
        if (((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
            ViewGroup.LayoutParams old = view.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, old != null ? old.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            view.setLayoutParams(lp);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() >= TYPE_SPECIAL) {
            return;
        }
        inner.onBindViewHolder(holder, position - offset());
        if (clickListener != null) {
            holder.itemView.setOnClickListener(v -> clickListener.onItemClick(v, holder.getAdapterPosition() - offset()));
        }
    }
}
