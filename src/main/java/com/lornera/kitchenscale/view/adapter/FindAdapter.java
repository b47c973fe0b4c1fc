/*
 * Shows a list of Blogs rows built from the item_find layout: subject, view, favourite and comment
 * counts, up to three tag labels, a thumbnail, and markers for the first row and for video
 * entries. The view fields are reassigned on every bind, so they always refer to the row most
 * recently bound.
 */
package com.lornera.kitchenscale.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.data.bean.Blogs;
import com.mob.MobSDK;

public class FindAdapter extends ListBaseAdapter<Blogs> {
    View item_flag;
    ImageView item_img;
    TextView item_title;
    TextView item_see;
    TextView item_star;
    TextView item_comment;
    ImageView item_video_flag;
    LinearLayout item_lay_tags;

    public FindAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_find;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The holder returns this row's views, which replace the fields left over from the
        // previous bind.
        item_flag = holder.getView(R.id.item_flag);
        item_img = holder.getView(R.id.item_img);
        item_title = holder.getView(R.id.item_title);
        item_see = holder.getView(R.id.item_see);
        item_star = holder.getView(R.id.item_star);
        item_comment = holder.getView(R.id.item_comment);
        item_video_flag = holder.getView(R.id.item_video_flag);
        item_lay_tags = holder.getView(R.id.item_lay_tags);

        Blogs item = mDataList.get(position);
        item_title.setText(item.getSubject());
        item_see.setText(item.getViewCount() + "");
        item_star.setText(item.getFavCount() + "");
        item_comment.setText(item.getCommentCount() + "");
        // Recycled rows may have been hidden by the else branch, so the tag area is made visible
        // again before the check.
        item_lay_tags.setVisibility(View.VISIBLE);
        if (ObjectUtils.isNotEmpty(item.getTags())) {
            // Removing old labels stops tags from a recycled row from piling up.
            item_lay_tags.removeAllViews();
            String tagStr = item.getTags();
            // For example, ",soup,,rice,tea,cake" becomes "soup,,rice,tea,cake" and splits into
            // five entries. Only the first three are examined, and the empty one is skipped, so
            // only soup and rice are shown.
            if (tagStr.startsWith(",")) {
                tagStr = tagStr.substring(1);
            }
            Logger.I("wshy", "tagStr : " + tagStr);
            String[] tags = tagStr.split(",");
            // This caps the labels at three; fewer entries are all used.
            int size = tags.length > 3? 3 : tags.length;
            for (int i = 0; i < size; i++) {
                if (ObjectUtils.isNotEmpty(tags[i])) {
                    View view = getTagView();
                    TextView tv = view.findViewById(R.id.text);
                    tv.setText(tags[i]);
                    item_lay_tags.addView(view);
                }
            }
        } else {
            item_lay_tags.setVisibility(View.GONE);
        }
        // Only position 0 shows item_flag. Every other row explicitly hides it so a recycled view
        // doesn't keep it.
        item_flag.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // A logo type of "1" marks a video entry: it shows the video marker and loads getImg. Any
        // other value loads getLogo instead.
        item_video_flag.setVisibility("1".equals(item.getLogoType()) ? View.VISIBLE : View.GONE);
        Utility.setImage(MobSDK.getContext(), "1".equals(item.getLogoType()) ? item.getImg() : item.getLogo(), item_img);
    }

    View getTagView() {
        // This is inflated without a parent, so the label's root layout parameters are not applied
        // before addView.
        return LayoutInflater.from(mContext).inflate(R.layout.view_tag, null);
    }
}
