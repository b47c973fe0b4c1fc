/*
 * Builds ViewPager pages, one per YYTBean. Each page shows a single-segment ring progress for an
 * item whose name contains "油" (oil), "糖" (sugar) or "盐" (salt), plus a button that opens
 * KitchenAnalysisActivity. setData replaces the whole list, and because getItemPosition returns
 * POSITION_NONE every page is rebuilt through instantiateItem. Each page works out the amount as a
 * percentage of the daily standard and wraps values above 100. It then picks colours and turns the
 * percentage into a start angle with getAngle. The inflated page view is itself the key handed to
 * the pager, which isViewFromObject and destroyItem rely on.
 */
package com.lornera.kitchenscale.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.data.bean.YYTBean;
import com.lornera.kitchenscale.view.activity.KitchenAnalysisActivity;
import com.lornera.kitchenscale.view.weight.ringprogress.Ring;
import com.lornera.kitchenscale.view.weight.ringprogress.RingProgress;

import java.util.ArrayList;
import java.util.List;

public class ProgressAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Backing list read by getCount and instantiateItem; it starts empty, so the pager shows no
     * pages until setData is called.
     */
    List<YYTBean> beans;

    private LayoutInflater mLayoutInflater;

    public ProgressAdapter(Context context) {
        this.mContext = context;
        this.beans = new ArrayList<>();
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference and tells the pager to refresh; the list must not be null
     * because getCount reads its size.
     */
    public void setData(List<YYTBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    /**
     * Pages are keyed by their own root view, since instantiateItem returns the inflated view.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // at the end of this method.
        View view = mLayoutInflater.inflate(R.layout.item_mainpage_progress, container, false);
        TextView item_flag = view.findViewById(R.id.item_flag);
        TextView item_value = view.findViewById(R.id.item_value);
        RingProgress ringProgress = view.findViewById(R.id.lv_ringp);
        LinearLayout lay_btn = view.findViewById(R.id.lay_btn);
        YYTBean yytBean = beans.get(position);

        // A null entry gets no labels or ring data, only the click listener below.
        if (yytBean != null) {
            Ring ring = new Ring();
            ring.setValue("");
            ring.setName("");
            // The three branches differ only in colours and label text; names are tested with
            // contains, and the first match in the order oil, sugar, salt wins.
            if (yytBean.getName().contains("油")) {
                // A zero amount shows the standard amount under a smaller "daily standard" label
                // instead of the amount itself.
                if (yytBean.getNum() == 0) {
                    item_flag.setText("油每日标准");
                    item_flag.setTextSize(12);
                    item_value.setText(Utility.subZeroAndDot(yytBean.getStandardNum() + ""));
                } else {
                    // p is the recorded amount as a percentage of the daily standard amount.
                    double p = yytBean.getNum() / yytBean.getStandardNum() * 100;
                    // Above 100 the ring wraps round, and both ends use one overflow colour over a
                    // highlighted background; for example p = 150 draws 50 and p = 200 draws 0,
                    // while exactly 100 stays in the normal branch as a full ring.
                    if (p > 100) {

                        p = p % 100;
                        ringProgress.setBgColor("#09D9D9");
                        ring.setStartColor(Color.parseColor("#FF2500"));
                        ring.setEndColor(Color.parseColor("#FF2500"));
                    } else {
                        ringProgress.setBgColor(RingProgress.commonBgColorStr);
                        ring.setStartColor(Color.parseColor("#32EE6B"));
                        ring.setEndColor(Color.parseColor("#09D9D9"));
                    }

                    // The ring takes the wrapped percentage truncated to an int, while getAngle
                    // gets the same wrapped value as a double.
                    ring.setProgress((int) p);
                    ringProgress.setRotateAngle(getAngle(p));
                    item_flag.setText("油");
                    item_flag.setTextSize(16);
                    item_value.setText(Utility.subZeroAndDot(yytBean.getNum() + ""));
                }
                List<Ring> list = new ArrayList<>();
                list.add(ring);
                ringProgress.setData(list, 0);
            } else if (yytBean.getName().contains("糖")) {
                if (yytBean.getNum() == 0) {
                    item_flag.setText("糖每日标准");
                    item_flag.setTextSize(12);
                    item_value.setText(Utility.subZeroAndDot(yytBean.getStandardNum() + ""));
                } else {
                    double p = yytBean.getNum() / yytBean.getStandardNum() * 100;
                    if (p > 100) {
                        p = p % 100;
                        ringProgress.setBgColor("#FFA751");
                        ring.setStartColor(Color.parseColor("#FF2500"));
                        ring.setEndColor(Color.parseColor("#FF2500"));
                    } else {
                        ringProgress.setBgColor(RingProgress.commonBgColorStr);
                        ring.setStartColor(Color.parseColor("#FFE259"));
                        ring.setEndColor(Color.parseColor("#FFA751"));
                    }
                    ring.setProgress((int) p);
                    ringProgress.setRotateAngle(getAngle(p));
                    item_flag.setText("糖");
                    item_flag.setTextSize(16);
                    item_value.setText(Utility.subZeroAndDot(yytBean.getNum() + ""));
                }
                List<Ring> list = new ArrayList<>();
                list.add(ring);
                ringProgress.setData(list, 0);
            } else if (yytBean.getName().contains("盐")) {
                if (yytBean.getNum() == 0) {
                    item_flag.setText("盐每日标准");
                    item_flag.setTextSize(12);
                    item_value.setText(Utility.subZeroAndDot(yytBean.getStandardNum() + ""));
                } else {
                    double p = yytBean.getNum() / yytBean.getStandardNum() * 100;
                    if (p > 100) {
                        p = p % 100;
                        ringProgress.setBgColor("#3F5EFB");
                        ring.setStartColor(Color.parseColor("#FF2500"));
                        ring.setEndColor(Color.parseColor("#FF2500"));
                    } else {
                        ringProgress.setBgColor(RingProgress.commonBgColorStr);
                        ring.setStartColor(Color.parseColor("#A077FF"));
                        ring.setEndColor(Color.parseColor("#3F5EFB"));
                    }
                    ring.setProgress((int) p);
                    ringProgress.setRotateAngle(getAngle(p));
                    item_flag.setText("盐");
                    item_flag.setTextSize(16);
                    item_value.setText(Utility.subZeroAndDot(yytBean.getNum() + ""));
                }
                List<Ring> list = new ArrayList<>();
                list.add(ring);
                ringProgress.setData(list, 0);
            }

            // Runs for every non-null bean whatever branch was taken, so a name matching none of
            // the three still hands the view a ring with only empty value and name set.
            List<Ring> list = new ArrayList<>();
            list.add(ring);
            ringProgress.setData(list, 0);

        }

        // Opens the analysis screen only when Utility.checkLogin returns true.
        lay_btn.setOnClickListener(v -> {
            if (Utility.checkLogin(mContext)) {
                Intent intent = new Intent(mContext, KitchenAnalysisActivity.class);
                // Matches whole names exactly, unlike the contains tests above, so a longer name
                // that merely contains one of the characters launches without a "type" extra; type
                // 0 is oil, 1 salt, 2 sugar.
                switch (yytBean.getName()) {
                    case "油":
                        intent.putExtra("type", 0);
                        break;
                    case "盐":
                        intent.putExtra("type", 1);
                        break;
                    case "糖":
                        intent.putExtra("type", 2);
                        break;
                }
                ActivityUtils.startActivity(intent);
            }
        });

        // The pager leaves it to instantiateItem to add the page to the container.
        container.addView(view);
        return view;
    }

    /**
     * For p from 0 to 100 this gives 90 - 3.6 * p brought into the range above 0 up to 360,
     * truncated to int. For example, p = 0 gives 360 - 0.75 * 360 = 90, and p = 50 takes the
     * second branch and gives 360 - 0.25 * 360 = 270. p = 100 gives 360 - 0.75 * 360 = 90 again.
     */
    int getAngle(double p) {
        int angle = 0;
        double fraction = p / 100;
        if (fraction < (1.0 / 4)) {
            angle = (int) (360 - (1 - Math.abs(fraction - (1.0 / 4))) * 360);
        } else {
            angle = (int) (360 - Math.abs((fraction - (1.0 / 4))) * 360);
        }
        return angle;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as the key.
        container.removeView((View) object);

    }

    /**
     * POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged destroys
     * and recreates all pages instead of keeping ones built from the old list.
     */
    @Override
    public int getItemPosition(Object object) {

        return POSITION_NONE;
    }


}
