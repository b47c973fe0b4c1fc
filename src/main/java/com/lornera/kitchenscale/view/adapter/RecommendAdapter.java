/*
 * Binds app-info beans from the inherited mDataList into item_recommend rows, showing the display
 * name and the package size divided by 1024 twice with an "M" suffix.
 */
package com.lornera.kitchenscale.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.data.bean.AppInfoParserBean;

public class RecommendAdapter extends ListBaseAdapter<AppInfoParserBean> {

    private ImageView item_image;
    private TextView item_name;
    private TextView item_size;

    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Views come from the holder's per-id cache; these fields are reassigned on every bind, so
        // they refer to the row bound last.
        item_image = holder.getView(R.id.item_image);
        item_name = holder.getView(R.id.item_name);
        item_size = holder.getView(R.id.item_size);
        AppInfoParserBean bean = mDataList.get(position);
        item_name.setText(bean.getDisplayName());
        item_size.setText(bean.getApkSize()/1024/1024+"M");

        final String imgUrl = "http://file.market.xiaomi.com/mfc/thumbnail/png/w150q80/"+bean.getIcon();

    }
}
