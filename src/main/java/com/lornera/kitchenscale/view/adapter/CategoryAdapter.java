/*
 * Shows a list of Category items using the item_category row layout and puts each category's name
 * into the row. The views are bound to fields on the adapter itself, so those fields point at
 * whichever row was bound last.
 */
package com.lornera.kitchenscale.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.data.bean.Category;

public class CategoryAdapter extends ListBaseAdapter<Category> {
    @BindView(R.id.item_image)
    ImageView itemImage;
    @BindView(R.id.item_name)
    TextView itemName;

    public CategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_category;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        Logger.I("wshy", "itemView1");
        // This rebinds itemImage and itemName to this row's views on every call. It has to run
        // before the fields are read below, or they would still hold the previous row's views.
        ButterKnife.bind(this, holder.itemView);
        Logger.I("wshy", "itemView2");
        Category category = mDataList.get(position);
        itemName.setText(category.getName());
        String url = "http://file.market.xiaomi.com/mfc/thumbnail/png/w150q80/" + category.getIcon();
    }
}
