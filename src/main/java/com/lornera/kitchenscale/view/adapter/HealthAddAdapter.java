/*
 * Lists EatVodBean entries in the item_diet layout, showing each one's name and a calorie value
 * computed by Utility. Tapping a name opens DietAddItemDetailActivity for that entry.
 */
package com.lornera.kitchenscale.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.data.bean.EatVodBean;
import com.lornera.kitchenscale.view.activity.DietAddItemDetailActivity;

import java.io.Serializable;

public class HealthAddAdapter extends ListBaseAdapter<EatVodBean> {
    public HealthAddAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_diet;
    }

    TextView item_name;
    TextView item_weight;
    TextView item_quantity;

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        item_name = holder.getView(R.id.item_name);
        item_weight = holder.getView(R.id.item_weight);
        item_quantity = holder.getView(R.id.item_quantity);

        item_name.setText(mDataList.get(position).getName());
        // The calorie number is turned into a string and formatted with Utility.subZeroAndDot
        // before being shown.
        item_quantity.setText(Utility.subZeroAndDot(Utility.getCalorieValue(mDataList.get(position)) + ""));

        // The row's position is kept on the name view so the shared listener can tell which entry
        // was tapped. It is reset on each bind, so recycled views carry their current position.
        item_name.setTag(position);
        item_name.setOnClickListener(click);
    }

    View.OnClickListener click = view -> {
        // The tag is read back through its string form; position is then used to index mDataList.
        int position = Integer.parseInt(view.getTag() + "");
        if (view.getId() == R.id.item_name) {
            // The bean is passed as the "bean" extra. The cast requires EatVodBean to be
            // Serializable, or it throws here.
            mContext.startActivity(new Intent(mContext, DietAddItemDetailActivity.class).putExtra("bean", (Serializable) mDataList.get(position)));
        }
    };
}
