/*
 * Builds a fixed four-row home list from one IndexBean: a banner of thumbnail images, a row of
 * three navigation layouts, and two titled nested lists of recommended apps and games. Each
 * position maps to one view type; onCreateViewHolder chooses the layout and holder for that type,
 * and onBindViewHolder fills the holder by position. setData must be called before the list is
 * laid out, because AppViewHolder reads the bean while it is built and binding reads it for each
 * row.
 */
package com.lornera.kitchenscale.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.data.bean.Banner;
import com.lornera.kitchenscale.data.bean.IndexBean;
import com.lornera.kitchenscale.view.weight.BannerLayout;

import java.util.ArrayList;
import java.util.List;

public class IndexMutilAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * These view type codes match positions 0 to 3 in getItemViewType. TYPE_APPS and TYPE_GAMES
     * share one layout and are told apart by AppViewHolder.type.
     */
    public static final int TYPE_BANNER = 1;
    private static final int TYPE_ICON = 2;
    private static final int TYPE_APPS = 3;
    private static final int TYPE_GAMES = 4;

    private Context context;
    private LayoutInflater inflater;

    private IndexBean beans;

    /**
     * This replaces the whole bean and redraws all four rows.
     */
    public void setData(IndexBean beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public IndexMutilAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Types other than the four defined here return null.
        if (viewType == TYPE_BANNER) {
            return new BannerViewHolder(inflater.inflate(R.layout.template_banner, viewGroup, false));
        } else if (viewType == TYPE_ICON) {
            return new NavIconViewHolder(inflater.inflate(R.layout.template_nav_icon, viewGroup, false));
        } else if (viewType == TYPE_APPS) {
            return new AppViewHolder(inflater.inflate(R.layout.template_recyleview_with_title, viewGroup, false), TYPE_APPS);
        } else if (viewType == TYPE_GAMES) {
            return new AppViewHolder(inflater.inflate(R.layout.template_recyleview_with_title, viewGroup, false), TYPE_GAMES);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The switch works on position, not view type. It relies on getItemViewType's fixed order,
        // so position 0 always gets a BannerViewHolder, and so on.
        switch (position) {
            case 0:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
                List<Banner> list = beans.getBanners();
                // Only each banner's thumbnail is passed on, in list order, for the BannerLayout
                // to show.
                List<String> thumbnailUrls = new ArrayList<String>(list.size());
                for (Banner b :
                        list) {
                    thumbnailUrls.add(b.getThumbnail());
                }
                bannerViewHolder.banner.setViewUrls(thumbnailUrls);
                break;
            case 1:
                NavIconViewHolder navIconViewHolder = (NavIconViewHolder) viewHolder;
                navIconViewHolder.layoutHotApp.setOnClickListener(this);
                navIconViewHolder.layoutHotGame.setOnClickListener(this);
                navIconViewHolder.layoutHotSubject.setOnClickListener(this);
                break;
            case 2:
            case 3:
                AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
                // Rows 2 and 3 share this branch. The holder's type decides whether the app or
                // game list and title are used.
                if (appViewHolder.type == TYPE_APPS) {
                    appViewHolder.listAdapter.setDataList(beans.getRecommendApps());
                    appViewHolder.tv_title.setText("热门应用");
                } else {
                    appViewHolder.listAdapter.setDataList(beans.getRecommendGames());
                    appViewHolder.tv_title.setText("热门游戏");
                }

                break;
            default:
                break;
        }
    }


    /**
     * 广告栏模块
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        BannerLayout banner;

        public BannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Every banner holder gets a MyImageLoader as the BannerLayout's loader for its image
            // URLs.
            banner.setImageLoader(new MyImageLoader());
        }
    }

    class MyImageLoader implements BannerLayout.ImageLoader {

        @Override
        public void displayImage(Context context, String url, ImageView imageView) {
        }
    }

    /**
     * 导航图标模块
     */
    class NavIconViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_hot_app)
        LinearLayout layoutHotApp;
        @BindView(R.id.layout_hot_game)
        LinearLayout layoutHotGame;
        @BindView(R.id.layout_hot_subject)
        LinearLayout layoutHotSubject;

        public NavIconViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View view) {
    }


    /**
     * 应用列表模块
     */
    class AppViewHolder extends RecyclerView.ViewHolder {
        /**
         * A titled, non-scrolling nested list whose height is sized to fit all of its recommended
         * items.
         */
        @BindView(R.id.recycler_view)
        LRecyclerView mRecyclerView;
        @BindView(R.id.tv_title)
        TextView tv_title;

        /**
         * This holds TYPE_APPS or TYPE_GAMES, set at creation and used at bind time to pick the
         * data and title.
         */
        int type;

        protected ListBaseAdapter listAdapter = null;
        protected LRecyclerViewAdapter lRecyclerViewAdapter = null;

        public AppViewHolder(View view, int type) {
            super(view);
            ButterKnife.bind(this, view);

            this.type = type;

            mRecyclerView.setFocusable(false);
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            // The height is the item count times 70.6dp in pixels; for example, three apps give
            // three times that pixel value. It reads beans, so setData must have run first.
            if (type == TYPE_APPS) {
                layoutParams.height = beans.getRecommendApps().size() * ConvertUtils.dp2px(70.6f);
            } else {
                layoutParams.height = beans.getRecommendGames().size() * ConvertUtils.dp2px(70.6f);
            }
            mRecyclerView.setLayoutParams(layoutParams);

            // Vertical scrolling is turned off so the list shows all items at its fixed height
            // inside the outer list.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // RecommendAdapter is wrapped in an LRecyclerViewAdapter, which is what the
            // LRecyclerView accepts and where the item click listener is set.
            listAdapter = new RecommendAdapter(context);
            lRecyclerViewAdapter = new LRecyclerViewAdapter(listAdapter);
            mRecyclerView.setAdapter(lRecyclerViewAdapter);
            mRecyclerView.addItemDecoration(getItemDecoration());


            // Paging and pull-to-refresh are disabled because each list shows a fixed set from the
            // bean.
            mRecyclerView.setLoadMoreEnabled(false);
            mRecyclerView.setPullRefreshEnabled(false);

            // Tapping a nested item shows a short toast with its position.
            lRecyclerViewAdapter.setOnItemClickListener((itemView, position) -> ToastUtils.showShort("position : " + position));
        }
    }

    /**
     * Thin dividers between nested list items, using the default divider height, padding and split
     * colour resources.
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerDecoration.Builder(context)
                .setHeight(R.dimen.default_divider_height_1)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.split)
                .build();
    }


    @Override
    public int getItemCount() {
        // The list always has exactly four rows, whatever the bean holds.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_BANNER;
        } else if (position == 1) {
            return TYPE_ICON;
        } else if (position == 2) {
            return TYPE_APPS;
        } else if (position == 3) {
            return TYPE_GAMES;
        }
        // Positions beyond 3 fall back to the default type; with a count of 4 they never occur.
        return super.getItemViewType(position);
    }
}
