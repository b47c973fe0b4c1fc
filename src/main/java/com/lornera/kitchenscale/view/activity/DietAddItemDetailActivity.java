/*
 * Detail screen for one EatVodBean passed as the serializable extra "bean". A header shows its
 * name and a value line, and a list shows its nutrient rows, each scaled by valueScale. Paging is
 * turned off, so the list is filled once from bean.getF(). When the bean has a show value, the
 * rows are scaled to its weight. Otherwise they are shown per 100 g.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.data.bean.EatVodBean;
import com.lornera.kitchenscale.view.adapter.ListBaseAdapter;
import com.lornera.kitchenscale.view.adapter.SuperViewHolder;
import com.lornera.kitchenscale.view.base.BaseListActivity;

public class DietAddItemDetailActivity extends BaseListActivity {
    TextView tvName, tvValue;

    /**
     * Multiplier applied to every nutrient value in the adapter. It must be set in initData before
     * the rows are bound.
     */
    float valueScale = 1f;

    /**
     * Nothing is injected, because this screen makes no presenter calls.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }


    @Override
    protected RecyclerView.Adapter getListAdapter() {
        listAdapter = new myAdapter(this);
        return listAdapter;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void initData() {
        mToolbarHelper.showBack();
        mToolbarHelper.setTitle("详情");
        // Both paging gestures are off, which is why onRefresh and onLoadMore do nothing.
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setPullRefreshEnabled(false);
        // Adding the header assigns tvName and tvValue, so it has to run before the setText calls
        // below.
        lRecyclerViewAdapter.addHeaderView(getHeaderView());

        // Without the extra, the header and list stay empty.
        if (getIntent().getSerializableExtra("bean") == null) return;
        EatVodBean bean = (EatVodBean) getIntent().getSerializableExtra("bean");
        tvName.setText(bean.getName());
        Logger.I("wshy", "bean.getShowValue() : " + bean.getShowValue());

        if (ObjectUtils.isNotEmpty(bean.getShowValue())) {
            tvValue.setText(bean.getShowValue());
            // Scales values from a 100 g basis to the bean's weight. For example, a weight of 250
            // gives 2.5, so a nutrient of 10 shows as 25.
            valueScale = (float) bean.getWeight() / 100f;
        } else {
            // Without a show value, the header reads "100g / X大卡", where X is the calorie value,
            // and the rows stay unscaled.
            tvValue.setText("100g / " + Utility.subZeroAndDot(Utility.getCalorieValue(bean) + "") + "大卡");
            valueScale = 1;
        }
        Logger.I("wshy", "bean.getF() :  " + bean.getF());
        // A null nutrient list leaves the adapter empty.
        if (bean.getF() != null)
            listAdapter.setDataList(bean.getF());
    }

    View getHeaderView() {
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.activity_diet_add_item_detail, lRecyclerView, false);
        tvValue = headerView.findViewById(R.id.tv_value);
        tvName = headerView.findViewById(R.id.tv_name);
        return headerView;
    }


    /**
     * These view fields are reassigned on each bind, so they only hold the most recently bound
     * row.
     */
    class myAdapter extends ListBaseAdapter<EatVodBean.EatVod> {
        TextView item_name, item_value;
        View item_line;

        public myAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_diet_detail;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            item_name = holder.getView(R.id.item_name);
            item_value = holder.getView(R.id.item_value);
            item_line = holder.getView(R.id.item_line);
            // Hides the divider on the last row only.
            item_line.setVisibility(position == mDataList.size() - 1 ? View.GONE : View.VISIBLE);
            item_name.setText(mDataList.get(position).getName());
            // The value is multiplied by valueScale before formatting, then the row's unit is
            // appended.
            item_value.setText(Utility.subZeroAndDot(mDataList.get(position).getValue() * valueScale + "") + mDataList.get(position).getUnit());
        }
    }
}
